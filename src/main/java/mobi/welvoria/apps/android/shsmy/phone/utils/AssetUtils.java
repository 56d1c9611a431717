/*
 * Opens files from the app's asset folder and turns them into a Bitmap, a Drawable or UTF-8 text.
 * Both drawable methods go through decodeAssetBitmap. Both readers close their stream in finally,
 * print any exception instead of throwing it, and then return null. When decoding fails, the
 * drawable methods wrap that null bitmap rather than returning null.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetUtils {
	public static Bitmap decodeAssetBitmap(Context context, String assetPath, boolean subsample){
		Bitmap bitmapOrg = null;
		BitmapFactory.Options opts;
		InputStream assetStream = null;
		try {
			opts = new BitmapFactory.Options();
			assetStream = context.getAssets().open(assetPath);
			if(subsample){
				// An inSampleSize of 2 halves the width and the height, so a 200x100 asset decodes
				// as 100x50, a quarter of the pixels.
				opts.inSampleSize = 2;
			}
			bitmapOrg = BitmapFactory.decodeStream(assetStream, null, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(assetStream != null){
				try {
					assetStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bitmapOrg;
	}
	
	public static Drawable loadAssetDrawable(Context context, String assetName) {
		// Loads at full resolution, with no subsampling.
		return createAssetDrawable(context, assetName, false);
	}
	public static Drawable createAssetDrawable(Context context, String assetName, boolean subsample) {
		Bitmap bitmapOrg = null;
		bitmapOrg = decodeAssetBitmap(context, assetName, subsample);
		return new BitmapDrawable(context.getResources(), bitmapOrg);
    }
	
	public static String readAssetText(Context context, String fileAssetName){
		String assetText = null;
		InputStream stream = null;
		try {
			stream = context.getAssets().open(fileAssetName);
			ByteArrayOutputStream sb = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// Reads in 1024-byte chunks and stops when read returns 0 or -1.
			while ((len = stream.read(buffer)) > 0) {
				sb.write(buffer, 0, len);
				Log.e("stream", String.valueOf(sb.size()));
			}
			
			// All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
			// two chunks still decodes whole.
			assetText = sb.toString("utf-8");
			
			Log.e("stream", assetText);

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(stream != null){
				try {
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return assetText;
	}
}
