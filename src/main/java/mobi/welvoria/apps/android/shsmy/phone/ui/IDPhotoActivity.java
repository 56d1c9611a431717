/*
 * Shows one image file full screen: onCreate decodes the file named by the "imgPath" intent extra
 * into the photo view and wires the top-right close button to BackClickListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class IDPhotoActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_id_photo);
		
		closeButton = (ImageView)findViewById(R.id.btn_top_right);
		photoImage = (ImageView)findViewById(R.id.img_id_photo);
		
		Intent intent=getIntent();
		if(intent!=null){
			if(intent.getStringExtra("imgPath")!=null){
				// If the file cannot be decoded, createFromPath returns null and the photo view is
				// left empty.
				Drawable drawable=Drawable.createFromPath(intent.getStringExtra("imgPath"));
				photoImage.setImageDrawable(drawable);
			}
		}
		
		closeButton.setOnClickListener(new BackClickListener(this));
	}

	private ImageView closeButton;
	private ImageView photoImage;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
