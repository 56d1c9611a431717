/*
 * Handles the option to join without contacting the server. It closes the dialog, sets joinType
 * "1" and returns the county, name and code to the calling activity before finishing. The other
 * joinType values in this package are "0" on cancel and "2" after a server join in
 * JoinResultHandler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.Activity;

class JoinDirectClickListener implements DialogInterface.OnClickListener {
    final CommunitySelectActivity activity;
    final String countyName;
    final String communityName;
    final String communityCode;

    JoinDirectClickListener(CommunitySelectActivity activity, String countyName, String communityName, String communityCode) {
        this.activity = activity;
        this.countyName = countyName;
        this.communityName = communityName;
        this.communityCode = communityCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消弹出
        this.activity.dialog.dismiss();
        // defaultCode is set before the intent is built because its value is what goes out as
        // joinType.
        this.activity.defaultCode = "1";

        // 通过intent携带返回的社区相关信息
        Intent intent = new Intent();
        intent.putExtra("joinType", this.activity.defaultCode);
        intent.putExtra("countyName", this.countyName);
        intent.putExtra("communityName", this.communityName);
        intent.putExtra("communityCode", this.communityCode);
        // The caller reads joinType and the three community extras.
        this.activity.setResult(Activity.RESULT_OK, intent);

        // 返回至来源主动
        this.activity.finish();
    }
}
