/*
 * Confirms and pays the bills chosen on the previous screen. onCreate reads a bill as JSON from
 * the intent, keeps only its checked items, sizes two ListViews to fit their rows, and loads
 * payment modes from cache or from a background fetch. pay opens a confirm dialog for type "2" or
 * "1". startPay creates an order on a thread when billOrder is null. payCallback then either opens
 * Alipay by URI for type "2" or requests a prepay on a thread. Results return through onWxPayResp
 * or a relaunch by URI in handleScheme. The static instance, billInfo and billOrder outlive each
 * screen, and result reports are skipped while billOrder is null.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillOrderInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.bill.BillDetailAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.bill.PaymodeAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.PackageUtil;

/**缴费账单支付界面**/
public class BillPayActivity extends BaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null when no screen is
	 * alive.
	 */
	private static BillPayActivity instance;	
	
	private TextView accountText;
	TextView companyText;
	private TextView amountText;	
	private ListView billList;
	ListView paymodeList;	
	private LinearLayout payButton;		
	private static BillInfo billInfo = null;	
	/**
	 * Cleared on the normal onCreate path. It is read by startPay, payCallback, startAlipay and
	 * both result reports.
	 */
	static BillOrderInfo billOrder = null;	//订单信息
	
	String account = "";
	String companyId = "";
	String type = "";
	String billId = "";
	/**
	 * Read from the intent with a default of 0.0, and shown with a yuan sign prefix.
	 */
	double amount = 0.0;	
	String month = "";
	String detailId = "";
	
	/**
	 * Taken from the first selected bill; it is used as billKey when the unit's pay method is "0".
	 */
	private String barcode = "";
	private BillDetailAdapter billAdapter = null;
	private List<BillInfo> selectedBills = new ArrayList<BillInfo>();
	PaymodeAdapter paymodeAdapter = null;
	List<PaymodeInfo> paymodes = null;
	
	private com.tencent.b.b.g.a_2 wxApi;
	/**
	 * Holds "app" or "web" and is set by showAlipayConfirm; it must be set before startAlipay
	 * reads it.
	 */
	private String payApp;
	
	/**页面初始化**/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.log("BillPayActivity-onCreate()");
				
		wxApi = com.tencent.b.b.g.c.a(BillPayActivity.this, AppConfig.weixinAppId);
		wxApi.a(AppConfig.weixinAppId);
		
		instance = this;
			
		setContentView(R.layout.activity_bill_confirm);		
		LayoutUtil.setTitleBarColor((RelativeLayout)findViewById(R.id.layout_title));
		
		ImageView btnClose = (ImageView)findViewById(R.id.btnTitle_Bill);
		btnClose.setOnClickListener(new CloseClickListener(this));
		
		companyText = (TextView)findViewById(R.id.textCompany_Bill);
		accountText = (TextView)findViewById(R.id.fieldID_Bill_ElectricMeter);	
		billList = (ListView)findViewById(R.id.listView_Bill);		
		amountText = (TextView)findViewById(R.id.FieldPay_Bill);		
		paymodeList = (ListView)findViewById(R.id.listPaymodes_Bill);
		payButton = (LinearLayout)findViewById(R.id.btnPay_Bill);
		payButton.setOnClickListener(payClickListener);
		
		// A launch that carries "scheme" skips loading the bill and only reports the payment
		// result.
		if(getIntent().getExtras().containsKey("scheme")){
			handleScheme();
			return;
		}
		
		String json = getIntent().getStringExtra("billInfo");
		// The bill is sent as a JSON string and read back with Gson; the amount is sent as a
		// separate extra.
		billInfo = new Gson().fromJson(json, BillInfo.class);	
		amount = getIntent().getDoubleExtra("amount", 0.0);
		
		showBill(billInfo);
		
		//读取支付方式列表
		if(!loadPaymodes()){
			queryPaymodes();
		}
		
		//默认缴费内容不用处理
		billOrder = null;
	}
	
	/**当前实例**/
	public static BillPayActivity getInstance(){
		return instance;
	}
	
	/**单击事件-开始支付**/
	private View.OnClickListener payClickListener = new PayClickListener(this);
	
	/**获得储值缴费单位名称**/
	String getPayMethodName(String payMethod){
		String method = "";
		int i = 0;
		
		// This is a linear search; break leaves i below the array length when a code matches.
		for(i=0; i<BillConstants.typeCodes.length; i++){
			if(payMethod.equalsIgnoreCase(BillConstants.typeCodes[i])){
				method = BillConstants.energyNames[i];
				break;
			}
		}
		
		// With no match, i equals the length, so the first name is used. For example, with three
		// codes and no match, i is 3 and index 0 is returned.
		if(i == BillConstants.typeCodes.length){
			method = BillConstants.energyNames[0];
		}
		
		return method;
	}

	/**按支付方式发起支付**/
	final void pay(String account, String companyId, String type){
		// Type "2" opens the Alipay dialog and type "1" opens the WeChat dialog; any other type
		// does nothing.
		if(type.equalsIgnoreCase("2")){
			showAlipayConfirm(account, companyId, type);
			
		}else if(type.equalsIgnoreCase("1")){
			showWechatConfirm(account, companyId, type);
		}			
	}	
	
	/**发起微信支付***/
	final void sendWxPay(String prepayId, String nonceStr, String timeStamp, String sign){
		com.tencent.b.b.f.a_2 req = new com.tencent.b.b.f.a_2();
		req.c = AppConfig.weixinAppId;						// 微信开放平台审核通过的应用APPID
		req.d = AppConfig.appIdNumber;						// 微信支付分配的商户号
		req.h = "Sign=WXPay";								// 商家根据财付通文档填写的数据和签名
		req.e = prepayId;									// 预支付订单
		req.f = nonceStr;									// 随机串，防重发
		req.g = timeStamp;									// 时间戳，防重发
		req.i = sign;										// 商家根据微信开放平台文档对数据做的签名
		
		wxApi.a(req);
	}
	
	/**显示选择的缴费账户账单列表**/
	private void showBill(BillInfo info){
		// A null bill gives an empty selection. Unchecked entries are removed while walking
		// backwards, so each removal does not shift entries still to be visited.
		selectedBills = (info == null ? null : info.getList());
		
		if(info == null){
			selectedBills = new ArrayList<BillInfo>();
		}    
		
		for(int i=selectedBills.size()-1; i>=0; i--){
			if(!selectedBills.get(i).isChecked()){
				selectedBills.remove(i);
			}
		}
		
		if(billAdapter == null){
			billAdapter = new BillDetailAdapter(this, selectedBills);
			billList.setAdapter(billAdapter);
			
		}else{
			billAdapter.setItems(selectedBills);
		}
		
		// Each row is measured and the heights are added up, so the ListView is as tall as its
		// content. For example, 3 rows of 60 px with a 1 px divider give 180 + 2 = 182.
		int totalHeight = 0;
		for (int i = 0, len = billAdapter.getCount(); i < len; i++) {
			View listItem = billAdapter.getView(i, null, billList);
			
			listItem.measure(0, 0); 
			totalHeight += listItem.getMeasuredHeight();
        }
		
        ViewGroup.LayoutParams params = billList.getLayoutParams();
        params.height = totalHeight + (billList.getDividerHeight() * (billAdapter.getCount()-1) );
        billList.setLayoutParams(params);
        
        // These fields are set only when at least one checked bill remains. month, barcode and
        // detailId come from the first selected bill.
        if(info != null && selectedBills.size() > 0){
        	account = info.getAccount();
        	companyId = info.getCompanyId();
        	type = info.getType();
        	billId = info.getBillId();
        	
        	accountText.setText(account);
        	
    		UnitInfo unit = BillingService.getInstance().getUnitByTypeAndId(type, companyId);
    		// If no unit matches, the company label keeps its previous text.
    		if(unit!=null){
    			companyText.setText(unit.getCompany());
    		}
    		
    		amountText.setText("\uFFE5" + amount);
    		
    		BillInfo bill = selectedBills.get(0);
            month = bill.getMonth();
            barcode = bill.getBarcode();
            detailId = bill.getDetailId();
        }
	}
	
	/**生成订单并支付**/
	final void startPay(String account, String companyId, String type){
		// With no order yet, one is created first and its handler carries the arguments forward.
		// Otherwise the existing order is paid directly.
		if(billOrder == null){
			createOrderAndPay(account, companyId, type);
			
		}else{	//处理根据支付类型启动支付			
			payCallback(account, companyId, type);
		}
	}
	
	/**储值缴费支付后的请求**/
	private void submitOrder(String orderId, String callback, String response, String message){
		// The report is sent on a background thread. The callback argument is "1" from the WeChat
		// response and "2" from reportPayResult.
		PayCallbackHandler handler = new PayCallbackHandler(this, this.getMainLooper());
		PayRequestThread thread = new PayRequestThread(this, orderId, callback, response, message, handler);
		thread.start();
	}

	/**处理来自Url的跳转**/
	private void handleScheme(){
		Bundle bundle = getIntent().getExtras();
		
	    // The extra is removed before reporting, so a second handleScheme call on the same intent
	    // reports nothing. reportPayResult still submits only when an order exists.
	    if(bundle.containsKey("scheme")){
			getIntent().getStringExtra("scheme");
	    	getIntent().removeExtra("scheme");
	    	
	    	reportPayResult("1", "");
		}
	}
	
	/**生成订单**/
	private void createOrderAndPay(String account, String companyId, String type){
		// The handler gets account, companyId and type, while the thread is given only type.
		OrderInfoHandler handler = new OrderInfoHandler(this, this.getMainLooper(), account, companyId, type);
		OrderInfoThread thread = new OrderInfoThread(this, type, handler);
		thread.start();		
	}
	
	/**生成订单后支付**/
	final void payCallback(String account, String companyId, String type){
		// Any exception from startAlipay is caught and ignored. Other types go through the prepay
		// thread, which needs billOrder to be non-null because the log line reads it.
		if(type.equalsIgnoreCase("2")){
			try{
				startAlipay();
				
			}catch(Exception ex){
								
			}
			
		}else{
			PrepayHandler handler = new PrepayHandler(this, this.getMainLooper(), type);
			AppLogger.log("billOrderInfo.getCallback()=" + billOrder.getCallback());
			
			PrepayThread thread = new PrepayThread(this, companyId, account, type, handler);
			thread.start();
		}		
	}
	
	/**加载支付方式信息**/
	private boolean loadPaymodes(){
		boolean hasItems = false;
		// Only a non-empty cache builds the adapter and sizes the list the same way showBill does.
		// A false result makes onCreate fetch the modes instead.
		paymodes = BillingService.getInstance().getCachedPaymodes();
		if(paymodes!=null && paymodes.size()>0){			
			paymodeAdapter = new PaymodeAdapter(this, paymodes);		
			paymodeList.setAdapter(paymodeAdapter);
			
			int totalHeight = 0;
			for (int i = 0, len = paymodeAdapter.getCount(); i < len; i++) {
				View listItem = paymodeAdapter.getView(i, null, paymodeList);	            
				listItem.measure(0, 0); 
	            totalHeight += listItem.getMeasuredHeight();
	        }
			
            ViewGroup.LayoutParams params = paymodeList.getLayoutParams();
            params.height = totalHeight + (paymodeList.getDividerHeight() * (paymodeAdapter.getCount()-1) );
            paymodeList.setLayoutParams(params);
			
			hasItems = true;
		}
		
		return hasItems;
	}
	
	/**请求支付方式**/
	final private void queryPaymodes(){
		// The fetch runs on a background thread, and the result is handled on the main looper.
		PaymodeListHandler handler = new PaymodeListHandler(this, this.getMainLooper());
		PaymodeFetchThread thread = new PaymodeFetchThread(this, handler);
		thread.start();
	}
	
	/**支付宝支付提示**/
	private void showAlipayConfirm(final String account, final String companyId, final String type){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		//判断是否安装了支付宝
		String package1 = "com.eg.android.AlipayGphone";
		if(PackageUtil.isPackageInstalled(package1, this)){
			payApp = "app";
		
		}else{
			payApp = "web";
		}
			
		builder.setTitle("支付宝支付提示");
		builder.setMessage("您要使用支付宝对当前账单进行支付吗？");
		
		builder.setNeutralButton("确定", new PayRetryListener(this, account, companyId, type));
		builder.setNegativeButton("取消", new DialogDismissListener(this));		
		builder.create().show();
	}
	
	/**开启支付宝服务**/
	private void startAlipay(){
		// Reads the type and companyId fields set by showBill, not call arguments, and does
		// nothing when no unit matches.
		UnitInfo unit = BillingService.getInstance().getUnitByTypeAndId(type, companyId);
		
		if(unit != null){
		    String method = unit.getPayMethod();
		    StringBuffer buffer = new StringBuffer();
		    String uri;
		    
		    AppLogger.log("method=" + method);
		    if(!payApp.equalsIgnoreCase("app")){ 
		    	//网页支付
			    uri = "https://ds.alipay.com/?scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3F";
			    buffer.append("appId%3D20000193");
			    buffer.append("%26url%3D%252Fwww%252FeBill.htm%253F");
			    buffer.append("referer%253DGOPAY%2526");
			    
			    // Pay method "0" uses the barcode and "1" uses the order's account; any other
			    // value leaves billKey out.
			    if(method.equalsIgnoreCase("0")){	//条形码		    	
			    	buffer.append("billKey%253D" + this.barcode + "%2526");
			    	
			    }else if(method.equalsIgnoreCase("1")){		//户号
			    	buffer.append("billKey%253D" + billOrder.getAccount() + "%2526");
			    	
			    }
			    buffer.append("instId%253D" + unit.getAlipayCode() + "%2526");
			    buffer.append("subBizType%253D" + billOrder.getSubBizType());
			    AppLogger.log("网页支付");
		    
		    }else{
		    	//客户端支付
		    	uri = "alipays://platformapi/startapp?";
		    	buffer.append("appId=20000193");
		    	buffer.append("&url=%2Fwww%2FeBill.htm");
		    	buffer.append("%3Freferer%3DGOPAY");
		    	if(method.equalsIgnoreCase("0")){	//条形码
		    		buffer.append("%26billKey%3D" + this.barcode);
		    		
		    	}else if(method.equalsIgnoreCase("1")){
		    		buffer.append("%26billKey%3D" + billOrder.getAccount());
		    		
		    	}
		    	buffer.append("%26instId%3D" + unit.getAlipayCode());
		    	buffer.append("%26subBizType%3D" + billOrder.getSubBizType());
		    	AppLogger.log("客户端支付");
		    }
    		
    		String url = uri + buffer.toString();
    		AppLogger.log(url);
		    
    		Uri alipayUrl = Uri.parse(url);
    		
    		try{
				final Intent intent = new Intent(Intent.ACTION_VIEW, alipayUrl);
				// NEW_TASK lets the external app start in its own task. A failure to start, such
				// as having no app for the URI, is only printed.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				startActivity(intent);
				
    		} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**显示微信支付确认**/
	private void showWechatConfirm(final String account, final String companyId, final String type){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);		
		
		//判断是否安装了微信
		String package1 = "com.tencent.mm";
		// Without the package installed, the confirm button gets the install listener instead of
		// the pay listener.
		if(PackageUtil.isPackageInstalled(package1, this)){
			builder.setTitle("微信支付提示");
			builder.setMessage("您要使用微信对当前账单进行支付吗？");
			builder.setNeutralButton("确定", new PayConfirmListener(this, account, companyId, type));
			
		}else{
			builder.setTitle("支付环境提示");
			builder.setMessage("您需要安装微信以完成支付，点击确定进入微信官方网站");
			builder.setNeutralButton("确定", new WechatInstallListener(this));
			
		}
		
		builder.setNegativeButton("取消", new DialogCancelListener(this));
		builder.create().show();
	}	
	
	/**微信支付回调-请求管理后台**/
	public void onWxPayResp(com.tencent.b.b.d.b resp){
		String message = "";
		String response = "";
		
		// Reports only when an order exists and resp.a() equals 5. The field a picks the message
		// and response, and codes outside 0 to -5 leave both empty.
		if(billOrder!=null && resp.a() == 5){
			if (resp.a == 0){
				message = "支付成功";
				response = "1";
				
			}else if (resp.a == -1){
				message = "通信错误";
				
				response = "-1";
				
			} else if (resp.a == -2){
				message = "用户取消";
				
				response = "支付失败";
				
			} else if (resp.a == -3){
				message = "支付失败";
				
				response = "-1";
				
			} else if (resp.a == -4){
				message = "授权失败";
				
				response = "-1";
				
			} else if (resp.a == -5){
				message = "不支持";
				
				response = "-1";
			}
			
			submitOrder(billOrder.getOrderId(), "1", response, message);
		}
	}
	
	/**
	 * Called by handleScheme with response "1"; it sends nothing while there is no order.
	 */
	public void reportPayResult(String response, String message){
		if(billOrder!=null){
			submitOrder(billOrder.getOrderId(), "2", response, message);
		}
	}
	
	/**来自URI跳转启动**/
	@Override 
	protected void onNewIntent(Intent intent) {    	
	    super.onNewIntent(intent);
	    // setIntent makes handleScheme read the new intent's extras instead of the original launch
	    // intent.
	    setIntent(intent);
	    
	    handleScheme();
	}

	/**消耗内存实例销毁**/
	@Override
	protected void onDestroy() {
		// The static reference is cleared so getInstance does not return a destroyed screen.
		instance = null;
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {		
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
