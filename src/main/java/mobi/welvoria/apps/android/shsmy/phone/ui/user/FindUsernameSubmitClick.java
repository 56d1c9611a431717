/*
 * Validates the two find-username fields in order and starts FindUsernameQueryTask only when both
 * pass; each failure shows a single toast through SingleToastUtil and stops. nameInput has to be
 * non-empty. phoneInput then has to be non-empty, exactly 18 characters long and accepted by
 * IdCardValidator.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class FindUsernameSubmitClick implements OnClickListener{
    final FindUsernameActivity activity;
    FindUsernameSubmitClick(FindUsernameActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.nameInput.getText() != null && !activity.nameInput.getText().toString().equals("")){
            if(activity.phoneInput.getText() != null && !activity.phoneInput.getText().toString().equals("")){
                // Length is checked before the validator, so a 17-character entry gets the length
                // message and never reaches isValidIdCard.
                if(activity.phoneInput.getText().toString().length()!=18){
                    SingleToastUtil.makeToast(activity,"您输入的身份证号码长度不是18位！",Toast.LENGTH_LONG).show();
                }else{
                    // The name is stored in activity.mobile and the ID text in activity.question;
                    // these two fields become the query arguments.
                    activity.mobile = activity.nameInput.getEditableText().toString();
                    activity.question = activity.phoneInput.getEditableText().toString();
                    if (!IdCardValidator.isValidIdCard(activity.question)) {
                        SingleToastUtil.makeToast(activity, "身份证不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
                    }else{
                        // Order matters, because queryAccount reads index 0 as the username and
                        // index 1 as the idcard.
                        String[] parameters = {activity.mobile, activity.question};
                        new FindUsernameQueryTask(activity).execute(parameters);
                    }
                }
            }else{
                SingleToastUtil.makeToast(activity,"请输入您的身份证号码！",Toast.LENGTH_LONG).show();
            }
        }else{
            SingleToastUtil.makeToast(activity,"请输入您的真实姓名！",Toast.LENGTH_LONG).show();
        }
    }
}
