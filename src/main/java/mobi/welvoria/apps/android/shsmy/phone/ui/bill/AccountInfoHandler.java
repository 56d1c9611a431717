/*
 * Takes the reply to an account lookup on the handler's looper and fills the subscribe screen's
 * type, company and account fields from it. Only messages with what 0 carrying a map are handled.
 * The reply must have success "200" (any letter case); otherwise a toast shows the server message
 * and nothing changes. Any missing key makes toString throw, and the catch drops the reply without
 * a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class AccountInfoHandler extends Handler {
    private final BillSubscribeActivity activity;

    AccountInfoHandler(BillSubscribeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==0){
            @SuppressWarnings("unchecked") Map<String, Object> result = (Map<String, Object>) msg.obj;
            if(result!=null){
                try{
                    String code = result.get("success").toString();
                    String message = result.get("message").toString();
                    if(code==null || !code.equalsIgnoreCase("200")){
                        SingleToastUtil.makeToast(activity, "解码失败，服务器返回"+message, Toast.LENGTH_LONG).show();
                        return;
                    }

                    String account = result.get("account").toString();
                    String companyId = result.get("companyId").toString();
                    String type = result.get("type").toString();
                    activity.type = type;

                    // performClick runs the matching view's own click listener, as a user tap
                    // would. It comes before companyId is set, so a companyId chosen by that
                    // listener is then replaced by the one from the reply. A view with no tag
                    // throws here.
                    for(int i=0;i<activity.typeViews.size();i++) {
                        LinearLayout v = activity.typeViews.get(i);
                        if (activity.type.equalsIgnoreCase(v.getTag().toString())) {
                            v.performClick();
                            break;
                        }
                    }

                    // An empty companyId skips the unit lookup, so the earlier companyId, filter
                    // and hint stay as they are.
                    if(companyId!=null && companyId.length()>0){
                        activity.companyId = companyId;

                        UnitInfo unitInfo = BillingService.getInstance().getUnitByTypeAndId(activity.type, activity.companyId);

                        if(unitInfo!=null){
                            String companyName = unitInfo.getCompany();

                            activity.companyNameText.setText(companyName);
                            int len = unitInfo.getAccountLength();
                            activity.accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
                            activity.accountInput.setHint("户号请输入"+len+"位的数字");
                        }else{
                            // With no known unit the limit falls back to 12 characters, which
                            // matches the 8-12 hint.
                            activity.accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                            activity.accountInput.setHint("户号请输入8-12位的数字");
                        }
                    }
                    // The account is set after the filters, so setText runs it through the new
                    // length filter. With a length of 10, a 12-digit account keeps only its first
                    // 10 digits.
                    activity.accountInput.setText(account);

                }catch(Exception ignored){}
            }
        }
    }
}
