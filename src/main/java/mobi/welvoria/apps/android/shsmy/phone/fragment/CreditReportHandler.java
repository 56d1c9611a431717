/*
 * Turns the credit report response string from message 1 into navigation. The keys success,
 * message, code and result default to false, empty, 0 and empty, and result is parsed into
 * UserCreditDetailInfo. On success, four non-blank report fields open CreditResultActivity with
 * them as extras; otherwise a retry toast shows. On failure, code 401, 400 or 500 picks an error
 * screen, the identity screen or a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.belvalin.eshimin.persionalcredit.CreditIdentityActiivty;
import com.belvalin.eshimin.persionalcredit.CreditResultActivity;
import com.belvalin.eshimin.persionalcredit.CreditWrongResult;
import com.belvalin.eshimin.persionalcredit.UserCreditDetailInfo;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;

class CreditReportHandler extends Handler {
    final MyPortalFragment fragment;

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates it.
     */
    CreditReportHandler(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        boolean success = false;
        String message = "";
        int code = 0;
        UserCreditDetailInfo creditdetailInfo = new UserCreditDetailInfo();

        if (msg.what == 1) {
            String creditresult = (String) msg.obj;
            // A null or empty body shows a server-error toast and stops before any parsing.
            if (creditresult == null || creditresult.equals("")) {
                ToastUtil.makeText(fragment.getActivity(), "服务器返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject creditrObj = JSONObject.parseObject(creditresult);

            success = false;
            if (creditrObj.containsKey("success")) {
                success = creditrObj.getBooleanValue("success");
            }

            message = "";
            if (creditrObj.containsKey("message")) {
                message = creditrObj.getString("message");
            }

            code = 0;
            if (creditrObj.containsKey("code")) {
                code = creditrObj.getIntValue("code");
            }

            String result = "";
            if (creditrObj.containsKey("result")) {
                result = creditrObj.getString("result");
            }

            // Without a non-empty result, creditdetailInfo keeps the empty instance created at the
            // top of the method.
            if (result != null && !result.equals("")) {
                // An empty Feature array adds no extra parse options.
                creditdetailInfo = JSON.parseObject(result, new CreditDetailTypeRef(this), new Feature[0]);
            }
            AppLogger.log("creditdetailInfo=" + creditdetailInfo);
            if (success == true) {
                Intent intent = new Intent(fragment.getActivity(), CreditResultActivity.class);

                String rprotnumber = "";
                String idcard = "";
                String createtime = "";
                String name = "";
                // The parse result is not assumed to be non-null, so null leads to the same retry
                // toast.
                if (creditdetailInfo != null) {
                    rprotnumber = creditdetailInfo.getCxbh();
                    idcard = creditdetailInfo.getZjhm();
                    createtime = creditdetailInfo.getCreatTime();
                    name = creditdetailInfo.getName();
                    // All four values must be non-null and non-blank after trim. A single blank
                    // one, for example a name of "  ", shows the retry toast instead of opening
                    // the result screen.
                    if (rprotnumber == null || rprotnumber.trim().equals("") || idcard == null || idcard.trim().equals("") || createtime == null || createtime.trim().equals("") || name == null || name.trim().equals("")) {
                        Toast.makeText(fragment.getActivity(), "网络或服务器异常，请重试！", Toast.LENGTH_LONG).show();

                    } else {
                        intent.putExtra("flag", 1);
                        intent.putExtra("reportnumber", rprotnumber);
                        intent.putExtra("idcard", idcard);
                        intent.putExtra("createtime", createtime);
                        intent.putExtra("name", name);

                        fragment.startActivity(intent);
                    }


                } else {
                    Toast.makeText(fragment.getActivity(), "网络或服务器异常，请重试！", Toast.LENGTH_LONG).show();
                }

                // Runs on every success path, including the blank values that triggered the toast.
                AppLogger.log("reportnumber=" + rprotnumber + "  createtime=" + createtime + "  name=" + name + "  idcard=" + idcard);
            } else if (success == false) {
                // Any failure code other than 401, 400 or 500 leaves the screen unchanged and
                // shows nothing.
                if (code == 401) {
                    // For 401 the server's own message is shown before the wrong-result screen
                    // opens.
                    ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(fragment.getActivity(), CreditWrongResult.class);
                    fragment.startActivity(intent);
                } else if (code == 400) {
                    Intent intent = new Intent(fragment.getActivity(), CreditIdentityActiivty.class);
                    fragment.startActivity(intent);
                } else if (code == 500) {
                    AppLogger.log("code=" + code + "   message=" + message);
                    // For 500 the server message is only logged, and the user sees fixed text.
                    Toast.makeText(fragment.getActivity(), "服务器返回未知错误", Toast.LENGTH_LONG).show();
                }

            }
        }


    }
}
