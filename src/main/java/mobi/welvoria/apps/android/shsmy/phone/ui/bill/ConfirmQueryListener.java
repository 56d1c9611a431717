/*
 * Validates the account entered on the confirm screen, then either starts a bill search or, once
 * an earlier search has been answered, acts on the flags the result dialogs left behind.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;

class ConfirmQueryListener implements View.OnClickListener {
    final BillConfirmActivity activity;

    ConfirmQueryListener(BillConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.accountInput.getText().toString();

        if(account.length() == 0) {
            ToastUtil.makeToast(activity, "请输入户号", Toast.LENGTH_LONG).show();
        } else if (activity.companyId.length() == 0)  {
            ToastUtil.makeToast(activity, "请选择缴费单位", Toast.LENGTH_LONG).show();
        } else {
            UnitInfo unit = BillingService.getInstance().getUnitByTypeAndId(activity.type, activity.companyId);
            if(unit != null) {
                // When the company is known, the account length must match it exactly; for
                // example, a required length of 10 rejects an 8-character entry with a toast
                // naming 10.
                int len = unit.getAccountLength();

                if(account.length() != len) {
                    ToastUtil.makeToast(activity, "户号长度不对，请输入 " + len + " 个数字的户号", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                // Without unit data, any length from 8 to 12 is accepted, so 7 or 13 characters
                // are rejected; only the length is checked, not whether the characters are digits.
                if(account.length() > 12 || account.length() < 8) {
                    ToastUtil.makeToast(activity, "请输入 8 - 12 个数字的户号", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // The dialog listeners set these flags: both true calls finishWithNext, loading alone
            // repeats the no-bill notice, and loading false starts a new search.
            if(activity.loading) {
                if(activity.submitting) {
                    this.activity.finishWithNext();
                } else {
                    try {
                        AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle("提示")
                                .setMessage("您输入的账单本月尚未开账或已经支付，暂无账单")
                                .setPositiveButton("确定", new QueryDialogOkListener(this)).create();
                        dialog.show();
                    } catch (Exception ex) {}
                }
            } else {
                this.activity.fetchBill(account, this.activity.companyId, this.activity.type);
            }
        }
    }
}
