/*
 * Checks the subscribe form in a fixed order (account present, company chosen, account length,
 * mobile present, mobile format, no request pending) and shows a toast and stops at the first
 * failure. Only when every check passes does it lock submission and call subscribeBill with the
 * account, company, type, mobile and group.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;

class SubscribeSubmitListener implements View.OnClickListener {
    final BillSubscribeActivity activity;

    SubscribeSubmitListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.accountInput.getText().toString();
        String mobile = activity.mobileInput.getText().toString();

        if(account.length() == 0) {
            ToastUtil.makeToast(activity, "请输入户号", Toast.LENGTH_LONG).show();
        } else if (activity.companyId.length() == 0)  {
            ToastUtil.makeToast(activity, "请选择缴费单位", Toast.LENGTH_LONG).show();
        } else {
            UnitInfo unit = BillingService.getInstance().getUnitByTypeAndId(activity.type, activity.companyId);
            // Same length rule as the confirm screen: the company's exact account length when
            // known, otherwise 8 to 12 characters.
            if(unit != null) {
                int len = unit.getAccountLength();

                if(account.length() != len) {
                    ToastUtil.makeToast(activity, "户号长度不对，请输入 " + len + " 个数字的户号", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if(account.length() > 12 || account.length() < 8) {
                    ToastUtil.makeToast(activity, "请输入 8 - 12 个数字的户号", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if(mobile.length() == 0) {
                ToastUtil.makeToast(activity, "请输入手机号码", Toast.LENGTH_LONG).show();
            } else if(!IdCardValidator.isValidPhone(mobile)) {
                ToastUtil.makeToast(activity, "手机号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
            } else if (activity.submitLocked) {
                ToastUtil.makeToast(activity, "订阅请求正在发送中，请稍后......！", Toast.LENGTH_LONG).show();
            } else {
                // Locking before the call makes the enable expression false, so the button is
                // disabled whatever submitAllowed holds.
                activity.submitLocked = true;
                activity.submitButton.setEnabled(!activity.submitLocked && activity.submitAllowed);
                activity.subscribeBill(account, activity.companyId, activity.type, mobile, activity.groupId);
            }
        }
    }
}
