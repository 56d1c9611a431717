/*
 * A LinearLayout that hosts the WondersJsWebView together with a loading area and a network-error
 * panel. initWebContainer must run first: it stores the activity and a static HeaderInfo, inflates
 * the layout and wires the web view clients. Only after that can loadService hand the service and
 * api ids to the web view and run a RemoteDataTask with the header's channel id and app key.
 * setEvent passes this container to the web view clients and the reload listener.
 */
package mobile.wonders.octopus.webcontainer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import mobile.wonders.octopus.webcontainer.util.DebugLog;
import mobile.wonders.octopus.webcontainer.util.ResourceUtil;
import mobile.wonders.octopus.webcontainer.interfaces.LoadServiceCallBackInterface;
import mobile.wonders.octopus.webcontainer.interfaces.UserInfoInterface;
import mobile.wonders.octopus.webcontainer.po.HeaderInfo;
import mobile.wonders.octopus.webcontainer.po.RemoteDataInfo;

/**
 * H5页面容器
 */
public class WondersWebContainer extends LinearLayout {

    /**
     * Static, so it is shared by every container in the process and replaced by each
     * initWebContainer call that has both ids.
     */
    public static HeaderInfo headerInfo;
    Gson gson;
    private LayoutInflater inflater;
    private LinearLayout mainLayout;
    public WondersJsWebView mWebview;

    //Ui
    LinearLayout layoutAlert;// 网络请求错误区域
    LinearLayout layoutProgress;// 数据加载
    TextView textProgress;// 加载进度TextView
    private Context mContext;

    RemoteDataInfo dataInfo;
    /**
     * Set through setLoadServiceCallBack; stays null until then.
     */
    LoadServiceCallBackInterface mLoadServiceCallBackInterface = null;
    /**
     * Set by initWebContainer. initAnim, setEvent, showDialog and the toast in loadService all
     * read it.
     */
    Activity mActivity;
    String mSid;
    String mApiid;
    String returnDataUrl;

    /**
     * None of the constructors builds the view tree; that waits for initWebContainer.
     */
    public WondersWebContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public WondersWebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public WondersWebContainer(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * 初始化页面
     */
    private void init(Context context) {

        gson = new Gson();
        inflater = LayoutInflater.from(context);
        // The layout and the view ids are looked up by name through ResourceUtil, so these names
        // must exist as resources of the matching type.
        mainLayout = (LinearLayout) inflater.inflate(ResourceUtil.getResourceId(context,
                "view_wdwebview", "layout"), null);
        addView(mainLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        invalidate();
        mWebview = (WondersJsWebView) mainLayout.findViewById(ResourceUtil.getResourceId(context,
                "wdWebview", "id"));

        layoutProgress = (LinearLayout) mainLayout.findViewById(ResourceUtil.getResourceId(context,
                "layoutProgress", "id"));
        // The progress area starts hidden, while the error panel keeps the visibility set in the
        // layout.
        layoutProgress.setVisibility(View.GONE);
        layoutAlert = (LinearLayout) mainLayout.findViewById(ResourceUtil.getResourceId(context,
                "layoutAlert", "id"));
        textProgress = (TextView) mainLayout.findViewById(ResourceUtil.getResourceId(context,
                "textProgress", "id"));
        // initAnim runs after addView because it finds imgProgress through this view's own
        // hierarchy.
        initAnim();
        setEvent();
    }

    /**
     * 进度动画
     */
    private void initAnim() {
        ImageView img = (ImageView) findViewById(ResourceUtil.getResourceId(getContext(),
                "imgProgress", "id"));
        // The animation is loaded with mActivity rather than the passed context, so mActivity must
        // already be set.
        img.startAnimation(AnimationUtils.loadAnimation(mActivity, ResourceUtil.getResourceId(mActivity, "animation_customdialog", "anim")));
    }

    /**
     * 设置监听器
     */
    private void setEvent() {
        // initWebContainer assigns mActivity before it calls init, so on that path the activity is
        // always passed to the web view.
        if (mActivity != null)
            mWebview.setActivity(mActivity);
        mWebview.setWebViewClient(new ContainerWebViewClient(this));
        mWebview.setWebChromeClient(new ContainerWebChromeClient(this));
        // A click on the error panel goes to ReloadClickListener, which receives this container.
        layoutAlert.setOnClickListener(new ReloadClickListener(this));
    }


    static boolean hideFlag = false;

    /**
     * 展示弹出网络异常
     */
    final void showAlert() {
        // Shows the error panel if it is hidden and hides the progress area, so this call never
        // leaves both visible.
        boolean alertStatus = (layoutAlert.getVisibility() == View.VISIBLE);
        DebugLog.log("alertStatus", String.valueOf(alertStatus));
        if (!alertStatus) {
            layoutAlert.setVisibility(View.VISIBLE);
        }
        if (layoutProgress.getVisibility() == View.VISIBLE) {
            layoutProgress.setVisibility(View.GONE);
        }
    }

    final void showDialog(String message) {
        // The dialog needs mActivity as its context; each button gets a listener that holds this
        // container.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("重试", new RetryClickListener(this))
                .setNegativeButton("取消",new NoOpClickListener(this)).create().show();
    }

    /**
     * 显示进度弹出框
     */
    final void showProgress() {
        if (layoutProgress.getVisibility() != View.VISIBLE) {
            layoutProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化容器
     *
     * @param appkey          密钥
     * @param userInterface   用户信息接口
     */
    public void initWebContainer(final Activity activity, final String channelid, final String appkey,
                                 UserInfoInterface userInterface) {
        // The activity is stored before the null checks, so it is kept even when init is skipped.
        mActivity = activity;

        // With either id null, only a toast is shown and init never runs, so mWebview stays unset.
        if (channelid != null && appkey != null) {
            headerInfo = new HeaderInfo(channelid, appkey);
            init(activity);
            mWebview.setHDChannelId(channelid);
            // The user info interface is attached only when one is given.
            if (userInterface != null) {
                mWebview.addUserInfoInterface(userInterface);
            }
        } else {
            Toast.makeText(activity, "channelid或者appkey为空！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载H5页面
     *
     * @param serviceId 服务代码
     * @param apiId     接口代码
     */
    public void loadService(String serviceId, String apiId) {

        // Both ids are stored on the container and the web view. If no HeaderInfo is set, no
        // remote request is made.
        if (serviceId != null && apiId != null) {
            mSid = serviceId;
            mApiid = apiId;
            mWebview.setHDsId(mSid);
            mWebview.setHDapiId(mApiid);
            if (headerInfo!=null){
                // The task gets this container, the static header's channel id and app key, and
                // the two ids; execute() starts it.
                RemoteDataTask mRDT = new RemoteDataTask(WondersWebContainer.this,headerInfo.getChannelid(),headerInfo.getAppkey(), serviceId, apiId);
                mRDT.execute();
            }
        } else {
            // This toast uses mActivity, which stays null until initWebContainer has run.
            Toast.makeText(mActivity, "serviceId或者apiId为空！", Toast.LENGTH_SHORT).show();
        }
    }

    public void setLoadServiceCallBack(LoadServiceCallBackInterface loadServiceCallBackInterface) {
        mLoadServiceCallBackInterface = loadServiceCallBackInterface;
    }
}
