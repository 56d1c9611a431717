/*
 * Extends BridgeWebView to expose native features to page script. initWondersJsWebView registers
 * each handler under the name the page calls, and the host supplies the action bar, title, user
 * info, URL judging and close-page implementations through the add methods. Features that open
 * another activity finish in PayCall, which takes an activity result and first passes it to a
 * PayCallInfoInterface. It then answers the page, through the inherited mUploadMessage for request
 * 863001 or through the JsCallback stored in functionMap under the handler's name. Custom web
 * clients are kept inside the Main clients rather than replacing them.
 */
package mobile.wonders.octopus.webcontainer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import mobile.wonders.octopus.webcontainer.util.FileUtils;
import mobile.wonders.octopus.webcontainer.interfaces.ActionBarControllorInterface;
import mobile.wonders.octopus.webcontainer.interfaces.ClosePage;
import mobile.wonders.octopus.webcontainer.interfaces.PayCallInfoInterface;
import mobile.wonders.octopus.webcontainer.interfaces.TitleSettingInterface;
import mobile.wonders.octopus.webcontainer.interfaces.UrlJudgeInterface;
import mobile.wonders.octopus.webcontainer.interfaces.UserInfoInterface;
import mobile.wonders.octopus.webcontainer.jsbridge.BridgeWebView;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.jsbridge.MainWebChromeClient;
import mobile.wonders.octopus.webcontainer.jsbridge.MainWebViewClient;
import mobile.wonders.octopus.webcontainer.po.BaseInfo;
import mobile.wonders.octopus.webcontainer.po.FilePathInfo;
import mobile.wonders.octopus.webcontainer.po.QrcodeInfo;

public class WondersJsWebView extends BridgeWebView {

	/**
	 * Request codes that PayCall uses to match activity results; 863001, the page file chooser, is
	 * written as a literal there.
	 */
	public static final int FILE_SELECT_CODE = 863002, PICTURE_SELECT_CODE = 863003, CAMERA_SELECT_CODE = 863004,
			SCAN_CODE = 863105;
	/**
	 * Callbacks keyed by handler name. PayCall reads getLocalFile, getLocalPicture,
	 * getPictureByCamera and getBarcode, and needs an entry under the name it answers.
	 */
	Map<String, JsCallback> functionMap = new HashMap<String, JsCallback>();
	Gson gson = new Gson();
	ActionBarControllorInterface mActionBarControllorInterface;
	UserInfoInterface mUserInfoInterface;
	TitleSettingInterface mtitleSettingInterface;
	ClosePage closePageInterface;
	UrlJudgeInterface mUrlJudgeInterface;
	/**
	 * nulInterface, successMsg and errorMsg are JSON strings built once in initWondersJsWebView
	 * from BaseInfo with code 404 or 200.
	 */
	String networkType, nulInterface, successMsg, errorMsg;
	public String userInfo;
	private final String ERROR_CODE = "404";
	private final String SUCCESS_CODE = "200";
	Location location;
	private MainWebViewClient mainWebViewClient;
	private MainWebChromeClient mainWebChromeClient;
	/**
	 * The HD parameters stay null until their setters run.
	 */
	String channelId = null, sId = null, apiId = null;
	private PayCallInfoInterface mPayCallInfoInterface;
	public WondersJsWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		try {
			// The cast fails quietly when the context is not an Activity, leaving mActivity null
			// until setActivity is called; PayCall passes this value to FileUtils.getFilePath.
			mActivity = (Activity) context;
		} catch (Exception e) {
		}
		initWondersJsWebView();

	}

	public WondersJsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			mActivity = (Activity) context;
		} catch (Exception e) {
		}
		initWondersJsWebView();

	}

	public WondersJsWebView(Context context) {
		super(context);
		try {
			mActivity = (Activity) context;
		} catch (Exception e) {
		}
		initWondersJsWebView();

	}

	/**
	 * 注册所有能被h5调用的native
	 */
	private void initWondersJsWebView() {
		// Runs from every constructor after the field initializers, so gson and the code strings
		// are ready; the JSON replies are built before any handler is registered.
		nulInterface = gson.toJson(new BaseInfo(ERROR_CODE, "接口为null"));
		successMsg = gson.toJson(new BaseInfo(SUCCESS_CODE, "success"));
		errorMsg = gson.toJson(new BaseInfo(ERROR_CODE, "failed"));
		// 关闭当前界面
		CloseWindowHandler closeHandler = new CloseWindowHandler(WondersJsWebView.this);
		// Each handler is built with this view and registered under the name page script calls.
		registerHandler("closeWindow", closeHandler);
		// 隐藏actionbar
		HideActionBarFunction hideActionBarFunction = new HideActionBarFunction(WondersJsWebView.this);
		registerHandler("hideActionBar", hideActionBarFunction);
		// 显示actionbar
		ShowActionBarFunction showActionBarFunction = new ShowActionBarFunction(WondersJsWebView.this);
		registerHandler("showActionBar", showActionBarFunction);
		// 隐藏title
		HideTitleBarFunction hideTitleBarFunction = new HideTitleBarFunction(WondersJsWebView.this);
		registerHandler("hideTitleBar", hideTitleBarFunction);
		// 显示title
		ShowTitleBarFunction showTitleBarFunction = new ShowTitleBarFunction(WondersJsWebView.this);
		registerHandler("showTitleBar", showTitleBarFunction);
		// 设置title
		SetTitleFunction setTitleFunction = new SetTitleFunction(WondersJsWebView.this);
		registerHandler("setTitle", setTitleFunction);
		// urlJumpControl
		UrlJumpFunction urlJumpFunction = new UrlJumpFunction(WondersJsWebView.this);
		registerHandler("urlJumpControl", urlJumpFunction);
		// 用户信息获取
		GetUserInfoFunction getUseInfoFunction = new GetUserInfoFunction(WondersJsWebView.this);
		registerHandler("getUserInfo", getUseInfoFunction);
		// 获取当前网络状态
		NetworkStatusHandler networkHandler = new NetworkStatusHandler(this);
		registerHandler("getNetworkStatus", networkHandler);
		// 跳转至电话拨打界面
		PhoneCallHandler phoneCallHandler = new PhoneCallHandler(this);
		registerHandler("phoneCall", phoneCallHandler);
		// 启动指定的Activity
		StartActivityHandler startActivityHandler = new StartActivityHandler(this);
		registerHandler("startTheActivity", startActivityHandler);
		// YFT支付跳转
		PayYftHandler payHandler = new PayYftHandler(this);
		registerHandler("payWithYFT", payHandler);
		// 获取经纬度
		LocationHandler locationHandler = new LocationHandler(this);
		registerHandler("getLocation", locationHandler);
		// 获取本地文件路径
		LocalFileHandler localFileHandler = new LocalFileHandler(this);
		registerHandler("getLocalFile", localFileHandler);
		// 获取本地图片路径
		LocalPictureHandler localPictureHandler = new LocalPictureHandler(this);
		registerHandler("getLocalPicture", localPictureHandler);
		// 获取相机图片路径
		CameraPictureHandler cameraPictureHandler = new CameraPictureHandler(this);
		registerHandler("getPictureByCamera", cameraPictureHandler);
		// 获取HD用户登录信息
		HdUserInfoHandler mhUserInfoHandler = new HdUserInfoHandler(this);
		registerHandler("getHDUserInfo", mhUserInfoHandler);
		// 扫一扫获取二维码数据
		BarcodeHandler barcodeHandler = new BarcodeHandler(this);
		registerHandler("getBarcode", barcodeHandler);
	}

	/**
	 * 设置actionbar管理接口的实现类
	 */
	public void addBarProcessorInterface(ActionBarControllorInterface impl) {

		// One slot per interface: a later add call replaces the earlier implementation.
		mActionBarControllorInterface = impl;
	}

	/**
	 * 设置用户信息接口的实现类
	 */
	public void addUserInfoInterface(UserInfoInterface impl) {

		mUserInfoInterface = impl;
	}

	/**
	 * 设置标题管控类
	 */
	public void addTitleSettingInterface(TitleSettingInterface impl) {

		mtitleSettingInterface = impl;
	}

	/**
	 * 设置页面跳转接口控制
	 */
	public void addUrlJudgeInterface(UrlJudgeInterface impl) {

		mUrlJudgeInterface = impl;
	}

	/**
	 * 作为页面是否需要关闭的一个接口判断
	 */
	public void addClosePageInterface(ClosePage impl) {

		closePageInterface = impl;
	}

	Activity mActivity;

	/**
	 * 设置所在activity
	 */
	public void setActivity(Activity activity) {

		// Replaces whatever the constructor's cast left, null included.
		mActivity = activity;
	}

	/**
	 * 设置HD相关参数
	 */
	public void setHDChannelId(String channelId) {

		this.channelId = channelId;
	}

	public void setHDapiId(String apiId) {

		this.apiId = apiId;
	}

	public void setHDsId(String sId) {

		this.sId = sId;
	}

	public void PayCall(int requestCode, int resultCode, Intent data) {

		// Created on first use and kept; it sees every result, whatever the request code, before
		// the page is answered.
		if (mPayCallInfoInterface == null) {
			mPayCallInfoInterface = new PayResultHandler(WondersJsWebView.this);
		}

		// 返回结果代理
		mPayCallInfoInterface.onPayBack(requestCode, resultCode, data);
		// 863001：网页文件选择的返回
		if (requestCode == 863001
				|| WondersJsWebView.FILE_SELECT_CODE == requestCode
				|| WondersJsWebView.PICTURE_SELECT_CODE == requestCode
				|| WondersJsWebView.CAMERA_SELECT_CODE == requestCode || requestCode == WondersJsWebView.SCAN_CODE) {
			Uri pickedUrl;
			// Only RESULT_OK with data yields a URI; a cancel or missing data leaves pickedUrl
			// null, which sends each case below into its failure branch.
			if (data != null && resultCode == Activity.RESULT_OK) {
				pickedUrl = data.getData();
			} else {
				pickedUrl = null;
			}
			// Null when a picked file could not be had; that takes the failure branches too.
			String filepath;
			switch (requestCode) {
			case 863001:
				if (mUploadMessage != null) {
					if (pickedUrl != null) {
						// Content URIs are turned into a file path, and the chooser gets null when
						// FileUtils returns null; other schemes are passed on unchanged.
						if (pickedUrl.toString().startsWith("content:/")) {
							String filePath = FileUtils.getFilePath(mActivity, pickedUrl);
							mUploadMessage.onReceiveValue(filePath == null ? null : Uri.fromFile(new File(filePath)));
						} else {
							mUploadMessage.onReceiveValue(pickedUrl);
						}
					} else {
						// 假如上次调用的是camera
						if (fileUri != null) {
							File file = new File(URI.create(fileUri.toString()));
							if (file.exists()) {
								mUploadMessage.onReceiveValue(fileUri);
							} else {
								mUploadMessage.onReceiveValue(null);
							}
						} else {
							mUploadMessage.onReceiveValue(null);
						}
					}
					// Cleared so the chooser callback is answered at most once.
					mUploadMessage = null;
					break;
				}
				// 没有待回调的上传请求时直接返回，保留fileUri
				return;
			case WondersJsWebView.FILE_SELECT_CODE:
				filepath = pickedUrl == null ? null : FileUtils.getFilePath(mActivity, pickedUrl);
				if (filepath != null) {
					Uri result = Uri.fromFile(new File(filepath));
					JsCallback filecallback = functionMap.get("getLocalFile");
					filecallback.respond(gson.toJson(new FilePathInfo(SUCCESS_CODE, "success", result.toString())));
				} else {
					JsCallback filecallback = functionMap.get("getLocalFile");
					filecallback.respond(gson.toJson(new FilePathInfo(ERROR_CODE, "获取uri失败", "")));
				}
				break;
			case WondersJsWebView.PICTURE_SELECT_CODE:
				filepath = pickedUrl == null ? null : FileUtils.getFilePath(mActivity, pickedUrl);
				if (filepath != null) {
					Uri result = Uri.fromFile(new File(filepath));
					JsCallback returnPhoto = functionMap.get("getLocalPicture");
					returnPhoto.respond(gson.toJson(new FilePathInfo(SUCCESS_CODE, "success", result.toString())));
				} else {
					JsCallback returnPhoto = functionMap.get("getLocalPicture");
					returnPhoto.respond(gson.toJson(new FilePathInfo(ERROR_CODE, "获取uri失败", "")));
				}

				break;
			case WondersJsWebView.CAMERA_SELECT_CODE:
				// Camera results prefer a URI returned in data and otherwise fall back to fileUri
				// when its file exists, answering with fileUri's own string rather than a rebuilt
				// path.
				pickedUrl = null;
				if (data != null && resultCode == Activity.RESULT_OK) {
					pickedUrl = data.getData();
				}
				filepath = pickedUrl == null ? null : FileUtils.getFilePath(mActivity, pickedUrl);
				if (filepath != null) {
					Uri result = Uri.fromFile(new File(filepath));
					JsCallback returnPhoto = functionMap.get("getPictureByCamera");
					returnPhoto.respond(gson.toJson(new FilePathInfo(SUCCESS_CODE, "success", result.toString())));
				} else if (fileUri != null) {
					// 判断拍照文件是否存在
					File file = new File(URI.create(fileUri.toString()));
					if (file.exists()) {
						JsCallback returnPhoto = functionMap.get("getPictureByCamera");
						returnPhoto.respond(gson.toJson(new FilePathInfo(SUCCESS_CODE, "success", fileUri.toString())));
					} else {
						JsCallback returnPhoto = functionMap.get("getPictureByCamera");
						returnPhoto.respond(gson.toJson(new FilePathInfo(ERROR_CODE, "文件不存在！", "")));
					}
				} else {
					JsCallback returnPhoto = functionMap.get("getPictureByCamera");
					returnPhoto.respond(gson.toJson(new FilePathInfo(ERROR_CODE, "获取uri失败", "")));
				}
				break;
			case WondersJsWebView.SCAN_CODE:
				// RESULT_OK needs data with a scan_result extra; a result code other than OK or
				// CANCELED sends no reply.
				if (resultCode == Activity.RESULT_OK) {
					String code = data.getStringExtra("scan_result");
					JsCallback returnUrl = functionMap.get("getBarcode");
					returnUrl.respond(gson.toJson(new QrcodeInfo(SUCCESS_CODE, "扫描成功", code)));
				} else if (resultCode == Activity.RESULT_CANCELED) {
					JsCallback returnUrl = functionMap.get("getBarcode");
					returnUrl.respond(gson.toJson(new QrcodeInfo(ERROR_CODE, "扫描失败", "")));
				}
				break;
			}
			// Cleared after every handled case so a later result cannot pick up an old camera
			// file.
			fileUri = null;
		}
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		
		// Compares exact class names, so only MainWebChromeClient itself, not a subclass, is
		// installed on the view; any other client is stored inside it, which needs
		// mainWebChromeClient set first.
		if (client.getClass().getName().equalsIgnoreCase(MainWebChromeClient.class.getName())) {
			mainWebChromeClient = (MainWebChromeClient) client;
			super.setWebChromeClient(client);
		} else {
			mainWebChromeClient.webChromeClient = client;
		}
	}

	@Override
	public void setWebViewClient(WebViewClient client) {
		
		// Same rule as setWebChromeClient: only MainWebViewClient is installed, and any other
		// client is stored as its webViewClient, which needs mainWebViewClient set beforehand.
		if (client.getClass().getName().equalsIgnoreCase(MainWebViewClient.class.getName())) {
			mainWebViewClient = (MainWebViewClient) client;
			super.setWebViewClient(client);
		} else {
			mainWebViewClient.webViewClient = client;
		}
	}

}
