/*
 * Turns message codes into UI actions on Sb_mycollection_det. Codes 3 and 4 come from
 * OrganListLoader after the organ list loads or fails. Codes 1, 2, 5 and 6 dismiss progressDialog,
 * while 3 and 4 dismiss loadingDialog, so the matching dialog must already exist when the message
 * arrives. Codes outside 1 to 6 do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class DetailHandler extends Handler {
    final Sb_mycollection_det detail;

    DetailHandler(Sb_mycollection_det detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            detail.progressDialog.dismiss();
            // Request code 1001 here, and 1020 for code 5, are the values the activity gets back
            // with each result.
            Intent resultIntent = new Intent(detail, Sb_appoint_remind.class);
            resultIntent.putExtra("orderId", detail.orderId);
            detail.startActivityForResult(resultIntent, 1001);
            break;
        case 2:
            detail.progressDialog.dismiss();
            if (detail.context == null) {
                AppLogger.logError("_context==null");
            } else if (msg.obj == null) {
                AppLogger.logError("msg.obj==null");
            } else {
                AppLogger.showMessage(detail.context, msg.obj.toString());
            }
            break;
        case 3:
            detail.loadingDialog.dismiss();
            detail.updateCountySpinner();
            break;
        case 4:
            detail.loadingDialog.dismiss();
            Toast.makeText(detail.context, "请检查网络连接并且测试阶段请选择闸北区",
                    Toast.LENGTH_LONG).show();
            break;
        case 5:
            detail.progressDialog.dismiss();
            Intent intent = new Intent(detail.context, Sb_appointment.class);
            intent.putExtra("username", detail.userInfo.getUsername());
            detail.startActivityForResult(intent, 1020);
            break;
        case 6:
            detail.progressDialog.dismiss();
            Toast.makeText(detail.context, "获取服务失败", Toast.LENGTH_LONG).show();
            break;

        }
    }

}
