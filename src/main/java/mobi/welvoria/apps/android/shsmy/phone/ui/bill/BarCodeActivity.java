/*
 * Shows a payment barcode screen. onCreate reads the company name, month, amount and barcode
 * number from the launching Intent's extras and puts them into text views. It then hands the
 * barcode string to showBarcode, which calls encodeBarcode to have ZXing encode it as a CODE_128
 * matrix of 1000 by 160. That matrix is copied into an ARGB bitmap for the ImageView. Nothing is
 * fetched or stored, so the screen reflects only the extras it was started with.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.belvalin.eshimin.utils.LayoutUtil;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class BarCodeActivity extends BaseActivity {
	private TextView tvCompanyName;//单位
	private ImageView barcodeImage;//条码图像
	private TextView barcodeText;//条码号码
	private TextView monthText;//缴费月份
	private TextView amountText;//缴费金额
	//条码，缴费月份，缴费单位，缴费金额
	private String companyName = "";
	private String month = "";
	private double amount = 0;
	private  String barcode = "";

    /**
     * Leaves the image untouched when value is null or empty, or when encoding throws
     * WriterException, so the view keeps whatever image the layout gave it.
     */
    private void showBarcode(ImageView imageView, String value) {
        Bitmap bitmap = null;
        if ((value != null) && (value.length() > 0)) {
            try {
                bitmap = encodeBarcode(value);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
        	imageView.setImageBitmap(bitmap);
        }
    }
    
    public Bitmap encodeBarcode(String content) throws WriterException {
        // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.CODE_128, 1000, 160);

        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        // Pixels are laid out row by row, so module (x, y) lands at index y * width + x; x=5 on
        // row 2 of a 1000-wide matrix goes to 2005. Only set modules are written, as opaque black;
        // the rest keep the int default 0, which is fully transparent in ARGB_8888.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        // 通过像素数组生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array holds exactly width entries per row, with no
        // padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLogger.log("BarCodeActivity->onCreate()");
		// 顶部title区域
		setContentView(R.layout.activity_barcode);
		RelativeLayout bgTitle = (RelativeLayout)this.findViewById(R.id.rlayout_header);
		LayoutUtil.setTitleBarColor(bgTitle);
		ImageView backImage = (ImageView)this.findViewById(R.id.btn_view_back);
		backImage.setOnClickListener(new BarCodeCloseListener(this));
		
		tvCompanyName = (TextView)this.findViewById(R.id.txtv_company);
		barcodeImage = (ImageView)this.findViewById(R.id.img_barcode);
		monthText = (TextView)this.findViewById(R.id.txtv_month);
		amountText = (TextView)this.findViewById(R.id.txtv_billnum);
		barcodeText = (TextView)this.findViewById(R.id.txtv_barcode);
		
		companyName = this.getIntent().getStringExtra("companyName");
		month = this.getIntent().getStringExtra("month");
		amount = this.getIntent().getDoubleExtra("amount", 0);
		barcode = this.getIntent().getStringExtra("barcode");
		
		barcodeText.setText(barcode);
		tvCompanyName.setText(companyName);
		monthText.setText(month);
		// Concatenating the double uses Java's default formatting, so 12.5 shows as ￥12.5 and 30
		// shows as ￥30.0.
		amountText.setText("￥" + amount);
		this.showBarcode(barcodeImage, barcode);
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
