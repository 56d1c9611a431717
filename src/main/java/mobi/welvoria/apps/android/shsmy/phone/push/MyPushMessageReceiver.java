/*
 * Receives push-service callbacks and turns a pushed payload into navigation inside the app. A
 * successful bind stores a local flag and starts BindUser. BindUser registers the push userId
 * together with the current username on a background thread, then reports the outcome as a
 * BIND_SMY_TO_PUSH broadcast. Pass-through messages and notification clicks both go through
 * parseCustomMsg. It reads id, url and appId from the custom JSON and classifies the root activity
 * of the task in front. When MainActivity roots that task, it opens the target screen at once;
 * otherwise it parks the payload in the static Utils.PUSH_MSG_* fields and starts
 * LocusLoginActivity or WelcomeActivity, with initPushMsg clearing those fields before each
 * message is routed.
 */
package mobi.welvoria.apps.android.shsmy.phone.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.YunPushBindInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.service.PushDeviceService;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppWebActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.LocusLoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver：onBind处理绑定结果； onMessage接收透传消息；
 * onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调； onUnbind处理解绑结果。
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
    /**
     * Route label for the task in front, recomputed by parseCustomMsg for each message that
     * carries an id. Null means the launcher or no running task; otherwise it holds
     * Utils.ACTIVITY_MAIN or Utils.ACTIVITY_LOCUSLOGIN. The goto/show helpers branch on it, so it
     * must be set before they run.
     */
    private String mCurrentBaseActivity = null;

    /**
     * Resolves the components of MainActivity and LocusLoginActivity in this package and compares
     * them with the base activity of the topmost task. MainActivity gives ACTIVITY_MAIN and
     * LocusLoginActivity gives ACTIVITY_LOCUSLOGIN. No task, or a launcher root, gives null. Any
     * other root, e.g. another app in front when a notification is clicked, also gives
     * ACTIVITY_MAIN.
     */
    private String getCurrentBaseActivity(Context context){
        String currentBaseActivity;

        Intent mainIntent = new Intent(context.getApplicationContext(), MainActivity.class);
        ComponentName mainComponentName = mainIntent.resolveActivity(context.getApplicationContext().getPackageManager());

        Intent mailIntent = new Intent(context.getApplicationContext(), LocusLoginActivity.class);
        ComponentName mailComponentName = mailIntent.resolveActivity(context.getApplicationContext().getPackageManager());

        ActivityManager am = (ActivityManager)context.getApplicationContext().getSystemService(context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested; its base activity alone decides the
        // route.
        List<RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks == null || runningTasks.isEmpty()) {
            return null;
        }
        RunningTaskInfo currentTaskInfo = runningTasks.get(0);

        Log.e(TAG, "---current taskinfo---:" + currentTaskInfo.toString());
        Log.e(TAG, "---current taskinfo  activity numbers ---: " + currentTaskInfo.numActivities);
        Log.e(TAG, "---current taskinfo  top activity is  ---: " + currentTaskInfo.topActivity.getClassName().toString());
        Log.e(TAG, "---current taskinfo  base activity is ---: " + currentTaskInfo.baseActivity.getClassName().toString());

        if(currentTaskInfo.baseActivity.equals(mainComponentName)){
            currentBaseActivity = Utils.ACTIVITY_MAIN;
        } else if(currentTaskInfo.baseActivity.equals(mailComponentName)){
            currentBaseActivity = Utils.ACTIVITY_LOCUSLOGIN;
        } else if(currentTaskInfo.baseActivity.getClassName().contains("launcher") || currentTaskInfo.baseActivity.getClassName().contains("Launcher")){
            currentBaseActivity = null;
        } else {
            //点击通知进入其他app
            currentBaseActivity = Utils.ACTIVITY_MAIN;
        }

        return currentBaseActivity;
    }

    /**
     * 绑定请求的结果回调。绑定成功后把云推送的userId与当前用户名一起绑定到服务端。
     *
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.e(TAG, responseString);

        // Only errorCode 0 counts as success; on any other code the stored flag is left unchanged
        // and no server registration is attempted.
        if (errorCode == 0) {
            // 绑定成功
            Utils.setBind(context, true);

            UserInfo userInfo = new UserInfo();
            userInfo.resume();
            // The push userId goes first and the username second, matching the order in which
            // doInBackground reads its varargs.
            new BindUser(this, context).execute(userId, userInfo.getUsername());
        }
    }

    /**
     * Runs the server-side device binding off the main thread and always broadcasts action
     * BIND_SMY_TO_PUSH with a boolean "success" extra and a "result" text extra. Only the Context
     * is kept, and it is used to send that broadcast.
     */
    class BindUser extends AsyncTask<String, Void, YunPushBindInfo> {
        private Context mContext;

        public BindUser(MyPushMessageReceiver myPushMessageReceiver, Context context) {
            this.mContext = context;
		}

		@Override
		protected YunPushBindInfo doInBackground(String... arg0) {
			// Expects two varargs: index 0 is the push userId and index 1 the username, as passed
			// by onBind.
			String userId = arg0[0];
			String userName = arg0[1];
			return PushDeviceService.getInstance()
					.bindDevice(userId,userName);
		}

        @Override
        protected void onPostExecute(YunPushBindInfo result) {
            // A null result means bindDevice returned no response object; both branches broadcast,
            // so listeners get an answer either way.
            if (result != null) {
                Intent intent = new Intent("BIND_SMY_TO_PUSH");
                // A null success flag becomes false and a null message becomes an empty string, so
                // neither extra is ever null.
                Boolean success = result.getSuccess() == null ? false : result.getSuccess().booleanValue();
                String resultStr = result.getMessage() == null ? "" : result.getMessage();
                intent.putExtra("success", success);
                intent.putExtra("result", resultStr);
                mContext.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("BIND_SMY_TO_PUSH");
                intent.putExtra("success", Boolean.valueOf(false));
                intent.putExtra("result", "绑定云推送设备失败!");
                mContext.sendBroadcast(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.e(TAG, messageString);

        // Pass-through messages have no title, so an empty title is passed and the message text
        // travels as the description.
        parseCustomMsg(context, "", message, customContentString);
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        Log.e(TAG, notifyString);
        // The notification's title and description are passed through, so 2001 messages show the
        // notification text.
        parseCustomMsg(context, title, description, customContentString);
    }

    /**
     * Clears all five pending-payload fields so that values from an earlier message cannot mix
     * with the one being routed. Callers run it before writing new values.
     */
    private void initPushMsg(){
        Utils.PUSH_MSG_ID = null;
        Utils.PUSH_MSG_TITLE = null;
        Utils.PUSH_MSG_URL = null;
        Utils.PUSH_MSG_MESSAGE = null;
        Utils.PUSH_MSG_APPID = null;
    }

    /**
     * Routes to the mailbox by mCurrentBaseActivity. With no app task, it stores the pending
     * fields and starts WelcomeActivity. On LocusLoginActivity, it stores them and brings that
     * screen forward. From MainActivity, it builds the mail URL and opens it in AppActivity. Any
     * other route value does nothing.
     */
    private void gotoMailBox(Context context){
        initPushMsg();

        if(mCurrentBaseActivity == null){
            Utils.PUSH_MSG_APPID   = Utils.EXTRA_MSG_APPID;
            Utils.PUSH_MSG_MESSAGE = Utils.EXTRA_MSG_MESSAGE;
            Utils.PUSH_MSG_TITLE = Utils.EXTRA_MSG_TITLE;
            Utils.PUSH_MSG_URL = Utils.EXTRA_MSG_URL;
            Intent intent = new Intent(context.getApplicationContext(), WelcomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // context rather than from an activity.
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else if(mCurrentBaseActivity.equalsIgnoreCase(Utils.ACTIVITY_LOCUSLOGIN)) {
            Utils.PUSH_MSG_APPID   = Utils.EXTRA_MSG_APPID;
            Utils.PUSH_MSG_MESSAGE = Utils.EXTRA_MSG_MESSAGE;
            Utils.PUSH_MSG_TITLE = Utils.EXTRA_MSG_TITLE;
            Utils.PUSH_MSG_URL = Utils.EXTRA_MSG_URL;
            Intent intent = new Intent(context.getApplicationContext(), LocusLoginActivity.class);
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else if(mCurrentBaseActivity.equalsIgnoreCase(Utils.ACTIVITY_MAIN)) {
            String mailUrl = AppConfig.mailUrl;
            UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();

            // Without a username or userid the mail URL cannot be built, so only a toast is shown.
            if (uInfo.getUsername() == null ||
                    uInfo.getUserid() == null ) {
                SingleToastUtil.makeToast(context, "用户信息失效, 请退出重新登录！", Toast.LENGTH_LONG).show();
            } else {
                // Example: with username u and name "Li Ming", the URL becomes
                // mailUrl?username=u&realname=Li+Ming&key=…&idcard=…&userid=…. Only realname is
                // URL-encoded; a null name gives an empty realname, and the other values are
                // appended as they are.
                String mailTo = mailUrl + "?username=" + uInfo.getUsername();
                try {
                    mailTo += "&realname=" + URLEncoder.encode(uInfo.getName() == null ? "" : uInfo.getName(), "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    // UTF-8 is a charset every Java runtime must support, so this branch is not
                    // expected to run; if it did, realname would be omitted and the URL would
                    // continue with &key.
                    e1.printStackTrace();
                }
                mailTo += "&key=" + uInfo.getMailsessionid();
                mailTo += "&idcard=" + uInfo.getIdcard();
                mailTo += "&userid=" + uInfo.getUserid();
                Intent it = new Intent(context.getApplicationContext(), AppActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("title", "邮箱");
                it.putExtra("webURL", mailTo);
                it.putExtra("urlFlag", true);
                context.getApplicationContext().startActivity(it);
            }
        }
    }

    /**
     * Acts on a message while MainActivity roots the task, opening the target directly instead of
     * parking it. 1001 opens the url in AppWebActivity, 2001 shows the message text there, 3001
     * opens the mailbox in AppActivity and 3002 goes to openAppById. 3003, 3004, 3008 and unknown
     * ids do nothing. Ids compare case-insensitively, and id must not be null.
     */
    private void handleMsgInMain(Context context, final String id, String title, String message, String url, String appId) {
        if(id.equalsIgnoreCase("1001")){
            // A null or empty url skips opening silently; parseCustomMsg already stops that case
            // with a toast before calling here.
            if(url != null && url.length() > 0) {
                Intent intent = new Intent(context.getApplicationContext(), AppWebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
            }
        } else if(id.equalsIgnoreCase("2001")){
            Intent intent = new Intent(context.getApplicationContext(), AppWebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else if(id.equalsIgnoreCase("3001")){
            String mailUrl = AppConfig.mailUrl;
            UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
            // A null UserInfo is rejected as well, before any of its fields are read.
            if(uInfo == null || (
                    uInfo.getUsername() == null ||
                            uInfo.getUserid() == null )) {
                SingleToastUtil.makeToast(context, "用户信息失效, 请退出重新登录！", Toast.LENGTH_LONG).show();
            }else{
                // Same parameter layout and encoding as the mail URL in gotoMailBox.
                String mailTo = mailUrl + "?username=" + uInfo.getUsername();
                try {
                    mailTo += "&realname=" + URLEncoder.encode(uInfo.getName() == null ? "" : uInfo.getName(), "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                mailTo += "&key=" + uInfo.getMailsessionid();
                mailTo += "&idcard=" + uInfo.getIdcard();
                mailTo += "&userid=" + uInfo.getUserid();
                Intent it = new Intent(context.getApplicationContext(), AppActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("title", "邮箱");
                it.putExtra("webURL", mailTo);
                it.putExtra("urlFlag", true);
                context.getApplicationContext().startActivity(it);
            }
        } else if(id.equalsIgnoreCase("3002")){
            openAppById(context, appId);
        } else if(id.equalsIgnoreCase("3003")){
        } else if(id.equalsIgnoreCase("3004")){
        } else if(id.equalsIgnoreCase("3008")){
        }
    }

    /**
     * Shows a web page for a message. When there is no app task, or the task is rooted in
     * LocusLoginActivity, the title and url are stored in the static fields before that entry
     * screen is started. From MainActivity the page opens directly in AppWebActivity.
     */
    private void showMsgHtml(Context context, String title, final String url) {
        initPushMsg();
        if(mCurrentBaseActivity == null){
            Utils.PUSH_MSG_TITLE = title;
            Utils.PUSH_MSG_URL = url;
            Intent intent = new Intent(context.getApplicationContext(), WelcomeActivity.class);
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else if(mCurrentBaseActivity.equalsIgnoreCase(Utils.ACTIVITY_LOCUSLOGIN)) {
            Utils.PUSH_MSG_TITLE = title;
            Utils.PUSH_MSG_URL = url;
            Intent intent = new Intent(context.getApplicationContext(), LocusLoginActivity.class);
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else if(mCurrentBaseActivity.equalsIgnoreCase(Utils.ACTIVITY_MAIN)) {
            Intent intent = new Intent(context.getApplicationContext(), AppWebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Same routing as showMsgHtml, but it carries the message text instead of a url.
     */
    private void showMessage(Context context, String title, final String message) {
        initPushMsg();
        if(mCurrentBaseActivity == null){
            Utils.PUSH_MSG_TITLE = title;
            Utils.PUSH_MSG_MESSAGE = message;
            Intent intent = new Intent(context.getApplicationContext(), WelcomeActivity.class);
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else if(mCurrentBaseActivity.equalsIgnoreCase(Utils.ACTIVITY_LOCUSLOGIN)) {
            Utils.PUSH_MSG_TITLE = title;
            Utils.PUSH_MSG_MESSAGE = message;
            Intent intent = new Intent(context.getApplicationContext(), LocusLoginActivity.class);
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else if(mCurrentBaseActivity.equalsIgnoreCase(Utils.ACTIVITY_MAIN)) {
            Intent intent = new Intent(context.getApplicationContext(), AppWebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Reads id, url and appId from the custom JSON; keys that are absent or JSON null stay null.
     * Without an id nothing further happens.
     */
    private void parseCustomMsg(Context context, String title, String description, String customContentString){
        String url  = null;
        String appId = null;

        String pushId = null;
        // Null or empty custom content skips parsing, leaving all three values null.
        if(customContentString != null & !TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                if (!customJson.isNull("id")) {
                    pushId = customJson.getString("id");
                }
                if (!customJson.isNull("url")) {
                    url = customJson.getString("url");
                }
                if (!customJson.isNull("appId")) {
                    appId = customJson.getString("appId");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(pushId != null) {
            // The route is reset and recomputed from the task in front, so each message is routed
            // by the current screen, not an earlier one.
            mCurrentBaseActivity = null;
            initPushMsg();
            mCurrentBaseActivity = getCurrentBaseActivity(context);
            // In MainActivity the payload is checked and handed to handleMsgInMain at once;
            // otherwise it is stored in the static fields and the app is brought up through an
            // entry screen.
            if(mCurrentBaseActivity!=null && mCurrentBaseActivity.equalsIgnoreCase(Utils.ACTIVITY_MAIN)){
                if(pushId.equalsIgnoreCase("1001")){
                    // 1001 requires a non-empty url; without one a toast is shown and nothing
                    // opens.
                    if(url != null && url.length() > 0) {

                    } else{
                        SingleToastUtil.makeToast(context.getApplicationContext(), "消息导航网页url有误!", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if(pushId.equalsIgnoreCase("2001")){

                } else if(pushId.equalsIgnoreCase("3001")){
                    // For 3001 every payload value is dropped, because the mailbox URL is built
                    // from the stored user, not from the message.
                    title = null;
                    description = null;
                    url = null;
                    appId = null;
                } else if(pushId.equalsIgnoreCase("3002")){
                    // 3002 requires an appId; without one a toast is shown and openAppById is
                    // never reached.
                    if(appId == null){
                        SingleToastUtil.makeToast(context.getApplicationContext(), "消息导航AppId有误!", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if(pushId.equalsIgnoreCase("3003")){

                } else if(pushId.equalsIgnoreCase("3004")){

                } else if(pushId.equalsIgnoreCase("3008")){

                }

                handleMsgInMain(context, pushId, title, description, url, appId);
            } else{
                // Stores the id plus the fields that each message type needs. If the url is
                // missing for 1001 or the appId for 3002, the method returns after a toast, with
                // PUSH_MSG_ID (and, for 1001, the title) already written and no screen launched.
                if(pushId.equalsIgnoreCase("1001")){
                    Utils.PUSH_MSG_ID   = "1001";
                    Utils.PUSH_MSG_TITLE = title;
                    if(url != null && url.length() > 0) {
                        Utils.PUSH_MSG_URL = url;
                    } else{
                        SingleToastUtil.makeToast(context.getApplicationContext(), "消息导航网页url有误!", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if(pushId.equalsIgnoreCase("2001")){
                    Utils.PUSH_MSG_ID   = "2001";
                    Utils.PUSH_MSG_TITLE = title;
                    Utils.PUSH_MSG_MESSAGE = description;

                } else if(pushId.equalsIgnoreCase("3001")){
                    Utils.PUSH_MSG_ID   = "3001";

                } else if(pushId.equalsIgnoreCase("3002")){
                    Utils.PUSH_MSG_ID   = "3002";
                    if(appId != null){
                        Utils.PUSH_MSG_APPID = appId;
                    } else{
                        SingleToastUtil.makeToast(context.getApplicationContext(), "消息导航AppId有误!", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if(pushId.equalsIgnoreCase("3003")){
                    Utils.PUSH_MSG_ID   = "3003";

                } else if(pushId.equalsIgnoreCase("3004")){
                    Utils.PUSH_MSG_ID   = "3004";

                } else if(pushId.equalsIgnoreCase("3008")){
                    Utils.PUSH_MSG_ID   = "3008";

                }

                // Only the LocusLoginActivity and null cases launch anything here. ACTIVITY_MAIN
                // was handled above, so these two cover every value that getCurrentBaseActivity
                // can return in this branch.
                if(mCurrentBaseActivity != null && mCurrentBaseActivity.equalsIgnoreCase(Utils.ACTIVITY_LOCUSLOGIN)){
                    Intent intent3 = new Intent(context.getApplicationContext(), LocusLoginActivity.class);
                    intent3.setFlags(intent3.FLAG_ACTIVITY_CLEAR_TOP | intent3.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent3);
                } else if(mCurrentBaseActivity == null) {
                    Intent intent4 = new Intent(context.getApplicationContext(), WelcomeActivity.class);
                    // CLEAR_TOP with NEW_TASK brings an existing instance of the target forward in
                    // its task and finishes any activities above it.
                    intent4.setFlags(intent4.FLAG_ACTIVITY_CLEAR_TOP | intent4.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent4);
                }
            }
        }
    }

    /**
     * Clears the other pending fields, records the given id in PUSH_MSG_APPID and shows a toast;
     * it starts no activity itself.
     */
    private void openAppById(Context context, String apiKey){
        initPushMsg();
        Utils.PUSH_MSG_APPID = apiKey;
        SingleToastUtil.makeToast(context, "根据appId打开特定应用!", Toast.LENGTH_LONG).show();
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        // Tag results are only logged; nothing is stored or changed.
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        // Only logged, like onSetTags.
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        // The requestId is not included in this log line; nothing else happens.
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);
    }

    /**
     * 解绑定的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示解绑定成功
     * @param requestId
     *            请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);

        // Only a successful unbind clears the stored flag, mirroring onBind, so hasBind keeps
        // returning true after a failed unbind.
        if (errorCode == 0) {
            // 解绑定成功
            Utils.setBind(context, false);
        }
    }
}
