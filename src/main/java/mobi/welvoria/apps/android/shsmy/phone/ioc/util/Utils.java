/*
 * Static helpers for an Android client: downsampled bitmap decoding, thumbnail building and JPEG
 * writing, path splitting, server URL building, date formatting, password salting and hashing,
 * fragment swapping and a network check. Images flow from calculateInSampleSize through the decode
 * methods into the getThubmFile variants and scaleThubmFile, which write JPEGs either beside the
 * source file or into the album directory chosen by getAlbumDir through createImageFile. URL
 * builders combine AppConfig.serverUrl with a context path read from default shared preferences.
 * Two pieces of static state are shared: dateformat, used by formatDateString and parseDate, and
 * fragmentLoadCount, which both fragment-replacing methods raise.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.security.Digests;
import mobi.welvoria.apps.android.shsmy.phone.smxs.utils.AesUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

public class Utils {
	public static int RECONNECTION_TIMES = 7;
	private static final String TAG = Utils.class.getSimpleName(); 
	private static final String CAMERA_DIR = "/";
    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";
	/**
	 * Maps a lowercase file extension to a MIME type; getMediaFileType only looks at whether the
	 * MIME string contains image, video or audio, so pdf is listed but still classifies as
	 * unknown.
	 */
	public static final Map<String,String> SUPPORT_DOC = new HashMap<String,String>();
	/**
	 * Salt length in bytes, passed to Digests.generateSalt by entryptPassword.
	 */
	public static final int SALT_SIZE = 8;
	public static final String HASH_ALGORITHM = "SHA-1";
	/**
	 * Number of hashing rounds entryptPassword passes to Digests.sha1 along with the salt.
	 */
	public static final int HASH_INTERATIONS = 1024;

	static{
		SUPPORT_DOC.put("pdf", "application/pdf");
        SUPPORT_DOC.put("jpg", "image/jpeg");
        SUPPORT_DOC.put("png", "image/png");
        SUPPORT_DOC.put("mp4", "video/*");
        SUPPORT_DOC.put("mp3", "audio/mp3");
        SUPPORT_DOC.put("aac", "audio/aac");
        SUPPORT_DOC.put("wav", "audio/wav");
        SUPPORT_DOC.put("3gpp", "audio/3gpp");
        SUPPORT_DOC.put("amr", "audio/amr");
	}
	
	/**
	 * Shared by formatDateString(Date) and parseDate so both use the same pattern;
	 * SimpleDateFormat keeps mutable state, so calls from different threads must not overlap.
	 */
	static final SimpleDateFormat dateformat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh_CN"));
	/**
	 * Raised by one on each call to replaceFragment or replaceFragmentWithAnimation; this file
	 * never lowers or resets it.
	 */
	public static int fragmentLoadCount = 0;
	
	public static int getFragmentLoadCount() {
		return fragmentLoadCount;
	}

	/**
	 * Picks a power-free integer shrink factor from the bounds already read into options: the
	 * smaller of the rounded height and width ratios, so neither side drops well below its target.
	 * Example: a 4000 by 3000 image with a 1000 by 1000 target gives width ratio 4 and height
	 * ratio 3, so 3 is returned; an image already within the target returns 1.
	 */
	public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	
	    if (height > reqHeight || width > reqWidth) {
	        
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	
	    return inSampleSize;
	}
	
	/**
	 * Returns 1 when Wi-Fi is connected, 0 when mobile data is connected, and -1 after showing an
	 * offline toast otherwise; a null context skips every check and also returns 0.
	 */
	public static int checkNetworkStatus(Context context){
		int status = 0;
		if(context != null){
			ConnectivityManager connectivity = (ConnectivityManager)  
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(wifiInfo.isAvailable() && wifiInfo.isConnected()){
				status =  1;
			}else if(mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected()){
				status = 0;
			}else{
				int duration = Toast.LENGTH_LONG;
				Toast toast = Toast.makeText(context, R.string.string_offline, duration);
				toast.show();
				status = -1;
			}
		}
		return status;
	}
	
	/**
	 * Builds a name such as IMG_ plus a yyyyMMdd_HHmmss stamp plus an underscore; createTempFile
	 * then inserts random digits before .jpg, so calls in the same second still get distinct
	 * files. If getAlbumDir returns null, createTempFile falls back to the system temporary
	 * directory.
	 */
	private static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("zh_CN")).format(new Date());
        String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
        File albumF = getAlbumDir();
        return File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
    }
	
	
	/**
	 * Reads the image bounds first with inJustDecodeBounds, then decodes for real with a sample
	 * size chosen so the result is about the original divided by inSampleSize. Example: a 3000 by
	 * 2400 file with inSampleSize 3 asks for 1000 by 800, both ratios are 3, so the bitmap is
	 * decoded at one third. A missing file or any exception yields null, and the stream is closed
	 * in every case.
	 */
	public static Bitmap decodeBitmapFile(String filename,int inSampleSize){
		Bitmap bitmap = null;
		File f = new File(filename);
		FileInputStream fis = null;
		try {
			if(!f.exists()){
				return bitmap;
			}
			fis = new FileInputStream(f);
		    final BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    BitmapFactory.decodeFileDescriptor(fis.getFD(), new Rect(1, 1, 1, 1), options);

		    // Raw height and width of image
		    final int height = options.outHeight;
		    final int width = options.outWidth;
		    final String mimeType = options.outMimeType;
		    // Calculate inSampleSize
		    options.inSampleSize = calculateInSampleSize(options, width/inSampleSize, height/inSampleSize);

		    options.inJustDecodeBounds = false;
		    bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(),new Rect(1, 1, 1, 1), options);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}finally{
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		}
		return bitmap;
	}
	
	
	/**
	 * Decodes a drawable resource at roughly half size: an 800 by 600 resource gives a 400 by 300
	 * target, both ratios round to 2, and the second decode uses inSampleSize 2.
	 */
	public static Bitmap decodeBitmapSampleFile(Resources res, int resId){
		Bitmap bitmap = null;
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(res, resId, options);
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    final String mimeType = options.outMimeType;
	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, width/2, height/2);
	
	    options.inJustDecodeBounds = false;
	    bitmap = BitmapFactory.decodeResource(res, resId, options);
		return bitmap;
	}
	
	
	/**
	 * Follows the same two-pass bounds-then-decode pattern as decodeBitmapFile, but the sample
	 * size is computed against a fixed 300 by 300 target. Example: a 1200 by 900 photo gives
	 * ratios 4 and 3, so it is decoded at one third, 400 by 300. Returns null for a missing file
	 * or on any exception.
	 */
	public static Bitmap decodeBitmapSampleFile(String filename,int inSampleSize){
		Bitmap bitmap =null;
		File f = new File(filename);
		FileInputStream fis = null;
		try {
			if(!f.exists()){
				return bitmap;
			}
			fis = new FileInputStream(f);
		    final BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    BitmapFactory.decodeFileDescriptor(fis.getFD(), new Rect(1, 1, 1, 1), options);

		    // Raw height and width of image
		    final int height = options.outHeight;
		    final int width = options.outWidth;
		    final String mimeType = options.outMimeType;
		    // Calculate inSampleSize
		    final int imageWidth = width/inSampleSize;
		    final int imageHeight = height/inSampleSize;
		    options.inSampleSize = calculateInSampleSize(options, 300, 300);

		    options.inJustDecodeBounds = false;
		    bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(),new Rect(1, 1, 1, 1), options);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}finally{
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		}
		return bitmap;
	}
	
	
	/**
	 * Both branches delegate to the two-argument decode with 2, so the flag does not change the
	 * result.
	 */
	public static Bitmap decodeBitmapSampleFile(String filename,boolean preview){
		if(preview){
			return decodeBitmapSampleFile(filename, 2);
		}else{
			return decodeBitmapSampleFile(filename, 2);
		}
	}
	
	/**
	 * Produces the hex of a fresh random salt followed by the hex of the salted, iterated SHA-1
	 * hash; because the salt comes first with a fixed byte count, a checker can split it back off
	 * to rehash a candidate password. A null password throws on getBytes.
	 */
	public static String entryptPassword(String plainPassword) {
		byte[] salt = Digests.generateSalt(SALT_SIZE);
		byte[] hashPassword = Digests.sha1(plainPassword.getBytes(), salt, HASH_INTERATIONS);
		return Encodes.encodeHex(salt)+Encodes.encodeHex(hashPassword);
	}
	
	/**
	 * Returns an empty string for null instead of throwing, so callers can place the result
	 * straight into text.
	 */
	public static String formatDateString(final Date date){
		if(date != null)return dateformat.format(date);
		return "";
	}
	
	
	public static String formatDateString(final Date date,SimpleDateFormat dateformat){
		if(date != null)return dateformat.format(date);
		return "";
	}
	
	/**
	 * Broadcasts a media scanner request with a file Uri so the gallery indexes the given path.
	 */
	public static void galleryAddPic(Context context,String currentPhotoPath) {
	    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    File f = new File(currentPhotoPath);
	    Uri contentUri = Uri.fromFile(f);
	    mediaScanIntent.setData(contentUri);
	    context.sendBroadcast(mediaScanIntent);
	}

                                                                                             
	/**
	 * Returns the DCIM folder under the external storage root on FROYO and later, otherwise a DCIM
	 * folder inside the public Pictures directory. mkdirs returns false when the folder already
	 * exists, so only a false result plus a missing folder counts as failure and yields null.
	 * Unmounted storage also yields null.
	 */
	private static File getAlbumDir() {
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        		storageDir = getBaseAlbumStorageDir(getAlbumName());
            } else {
            	storageDir = getFroyoAlbumStorageDir(getAlbumName());
            }
        	
            if (storageDir != null) {
                if (! storageDir.mkdirs()) {
                    if (! storageDir.exists()){
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }
            
        } else {
            Log.v(TAG, "External storage is not mounted READ/WRITE.");
        }
        return storageDir;
    }

	private static String getAlbumName() {
        return "DCIM";
    }
	
	/**
	 * Joins the external storage root, a slash and the album name into one path.
	 */
	public static File getBaseAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStorageDirectory() + CAMERA_DIR + albumName);
    }
	
	
	public static String getBaseURL(Context context) {
		return AppConfig.serverUrl;
	} 
	
	/**
	 * Measures with UNSPECIFIED specs so the view takes its own wanted size, lays it out at the
	 * origin, then returns a freshly built drawing cache; destroying the old cache first keeps a
	 * stale image from coming back.
	 */
	public static  Bitmap getBitmapFromView(View view){
	    view.destroyDrawingCache();
	    view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
	    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	    view.setDrawingCacheEnabled(true);
	    return view.getDrawingCache(true);
	}  
	
	
	public static int getDimensionPixelSize(final Context context, final int resId){
		return context.getResources().getDimensionPixelSize(resId);
	}
	
	
	/**
	 * Keeps everything up to and including the last slash: /a/b/c.jpg gives /a/b/, and a path
	 * without a slash gives an empty string.
	 */
	public static String getDirFromPath(String currentPhotoPath){
		return currentPhotoPath.substring(0,currentPhotoPath.lastIndexOf("/")+1);
	}
	
	/**
	 * Builds external root plus ioc plus the given id, ending in a separator, and creates the
	 * folders if needed; the mkdirs result is not checked, so the path is returned even if
	 * creation failed.
	 */
	public static String getEventBaseDir(String eventGuid) {
		String eventBaseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ioc"+ File.separator + eventGuid +  File.separator;
		File f = new File(eventBaseDir);
		if (!f.exists()) {
			f.mkdirs();
		}
		return eventBaseDir;
	}
	
	/**
	 * Returns the text after the last dot: /a/b/c.jpg gives jpg; a name without a dot returns the
	 * whole input.
	 */
	public static String getFileExtentionFromPath(String currentPhotoPath){
		return currentPhotoPath.substring(currentPhotoPath.lastIndexOf(".")+1);
	}
	
	/**
	 * Returns the text after the last slash, or the whole input when there is no slash.
	 */
	public static String getFileNameFromPath(String currentPhotoPath){
		return currentPhotoPath.substring(currentPhotoPath.lastIndexOf("/")+1);
	}
	
	public static String getFormatTime(Date date,String pattern) {
		SimpleDateFormat dateformat  = new SimpleDateFormat(pattern, new Locale("zh_CN"));
		return date != null ? dateformat.format(date) : "";
	} 
	
	/**
	 * Appends the request path under the /f branch: with context path ioc and url /list the result
	 * is base URL plus /ioc/f/list.
	 */
	public static String getFrontRequestURL(Context context,String url) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		String contextPath = p.getString("server_context_path", "ioc");
		return getBaseURL(context) + "/" + contextPath + "/f" + url;
	}
	
	public static File getFroyoAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
    }
	
	public static String getMediaFileType(String url){
		String temp = url.substring(url.lastIndexOf(".")+1).toLowerCase();
    	String result = "unknown";
    	if(SUPPORT_DOC.containsKey(temp)){
    		String filetype = SUPPORT_DOC.get(temp);
	    	if(filetype.indexOf("image") >= 0){
	    		result = "image";
	    	}else if(filetype.indexOf("video") >= 0){
	    		result = "video";
	    	}else if(filetype.indexOf("audio") >= 0){
	    		result = "audio";
	    	}else{
	    		result = "unknown";
	    	}
    	}
		return result;
	}
	
	/**
	 * Strips the four hyphens from the standard 36-character form, leaving 32 hex characters.
	 */
	public static String getRandomUUID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString().replaceAll("-", "");
	} 
	
	public static String getRequestURL(Context context) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		String contextPath = p.getString("server_context_path", "ioc");
		return getBaseURL(context) + "/" + contextPath;
	} 
	
	
	/**
	 * The Rect starts at the origin, so width() and height() give the display size in pixels for
	 * the current orientation.
	 */
	public static Rect getScreenSize(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕信息
		
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		return new Rect(0, 0, screenWidth, screenHeight);
	}
		
	
	/**
	 * Builds a URL under the /m branch and appends the AES-encrypted user name as userkey, using
	 * an ampersand when the path already holds a question mark and a question mark otherwise. The
	 * user name falls back to admin when no value is stored.
	 */
	public static String getSecureRequestURL(Context context,String url) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		
		String fullPath = null;
		String contextPath = p.getString("server_context_path", "ioc");
		String username = PreferenceHelper.getInstance(context).getString("preference_username", "admin");
		String requestPath = getBaseURL(context) + "/" + contextPath + "/m" + url;
		if(MaskUtil.contains(requestPath, "?")){
			fullPath =  requestPath + "&userkey=" + AesUtil.encrypt(username);
		}else{
			fullPath =  requestPath + "?userkey=" + AesUtil.encrypt(username);
		}
		return fullPath;
	}
	
	public static String getServerHost(Context context) {
		// Chooses one of two fixed hosts depending on AppConfig test mode; the context argument is
		// not read.
		return AppConfig.isTestMode() ? "203.0.113.32" : "203.0.113.24";
	}
	
	public static String getServerPort(Context context) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		return p.getString("server_port_name", "80");
	}
	
	/**
	 * Drops the extension from the file name: /a/b/c.jpg gives c. A name with no dot makes
	 * lastIndexOf return -1, and substring then throws.
	 */
	public static String getShortFileNameFromPath(String currentPhotoPath){
		String fileName =  getFileNameFromPath(currentPhotoPath);
		return fileName.substring(0, fileName.lastIndexOf("."));
	}
	
	
	/**
	 * Concatenates TASK, a 14-digit timestamp and a 32-character random id, giving names of a
	 * fixed 50 characters.
	 */
	public static String getTaskName() {
		SimpleDateFormat dateformat  = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("zh_CN"));
		return "TASK" + formatDateString(new Date(),dateformat) + getRandomUUID();
	}
	
	
	/**
	 * Builds an in-memory 320 by 320 thumbnail chosen by file extension: images are decoded small
	 * and center-cropped; video frames are stretched to 320 by 320 and covered with the video
	 * icon, or the icon alone when no frame can be read; audio shows the audio icon. Other types,
	 * a missing file, or an out-of-memory or null-pointer error in the middle leave whatever
	 * bitmap was held at that point, often null.
	 */
	public static Bitmap getThubmFile(final Context context, final String currentPhotoPath) {
		Bitmap bitmap = null;
		File f = new File(currentPhotoPath);
		if(!f.exists())return bitmap;
		String mediaType = getMediaFileType(currentPhotoPath);
		try {
			if(mediaType.equals("image")){
				bitmap = decodeBitmapSampleFile(currentPhotoPath,6);
				bitmap = ThumbnailUtils.extractThumbnail(bitmap, 320, 320);
			}else if(mediaType.equals("video")){
				bitmap = ThumbnailUtils.createVideoThumbnail(currentPhotoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
				if(bitmap != null){
					bitmap = Bitmap.createScaledBitmap(bitmap, 320, 320,true);
					Bitmap mark = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_video);
					mark = ThumbnailUtils.extractThumbnail(mark, bitmap.getWidth(), bitmap.getHeight());
					bitmap = overlayBitmap(bitmap, mark);
				}else{
					Bitmap mark = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_video);
					mark = ThumbnailUtils.extractThumbnail(mark, 320, 320);
					bitmap = mark;
				}
			} else if(mediaType.equals("audio")){
				bitmap = decodeBitmapSampleFile(context.getResources(),R.drawable.ic_file_audio);
				bitmap = ThumbnailUtils.extractThumbnail(bitmap, 320, 320);
			}
		} catch (OutOfMemoryError e) {
			Log.e(TAG, e.getMessage());
		} catch (NullPointerException e) {
			Log.e(TAG, e.getMessage());
		}
		return bitmap;
	}
	
	
	/**
	 * Writes a JPEG at quality 80 named wd_thumb_ plus the file name into the source file's
	 * folder; video files get the short name plus .jpg so the output is a JPEG name. The image
	 * branch keeps the decoded size, and the video branch overlays the video icon on a MINI_KIND
	 * frame.
	 */
	private static String getThubmFile(final Context context, final String currentPhotoPath,final String mediaType) {
		String dir = getDirFromPath(currentPhotoPath);
		String fileName = getFileNameFromPath(currentPhotoPath);
		String mediaFileType = getMediaFileType(currentPhotoPath);
		if("video".equals(mediaFileType)){
			fileName = getShortFileNameFromPath(currentPhotoPath) + ".jpg";
		}
		File f = new File(dir,"wd_thumb_" + fileName);
		
		OutputStream fos = null;
        try {
        	fos = new BufferedOutputStream(new FileOutputStream(f));
        	String path;
        	Bitmap bitmap = null;
            bitmap = decodeBitmapSampleFile(currentPhotoPath,true);
        	if(bitmap != null){
        		if(mediaType.equals("image")){
        			bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight());
        		}else if(mediaType.equals("video")){
        			Bitmap video = ThumbnailUtils.createVideoThumbnail(currentPhotoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        			Bitmap mark = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_video);
        			mark = ThumbnailUtils.extractThumbnail(mark, video.getWidth(), video.getHeight());
        			bitmap = overlayBitmap(video, mark);
        		}
        		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        	}
    		path = dir+"wd_thumb_" + fileName;
    		return path;
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage());
		} catch (OutOfMemoryError e) {
			Log.e(TAG, e.getMessage());
		} finally{
	        if (fos != null) {
	            try {
	                fos.close();
	            } catch (IOException e) {
	            	Log.e(TAG, e.getMessage());
	            }
	        }
        }
        return null;
	}
	
	/**
	 * Writes the thumbnail beside the source as wd_thumb_ plus its name and returns that path. The
	 * mediaType argument, not the extension, picks the branch: images get a square center crop of
	 * the shorter side, so a 300 by 200 decode becomes 200 by 200, while videos use a full-screen
	 * frame. When no bitmap results, the just-created empty file is deleted and null is returned.
	 */
	public static String getThubmFile(String currentPhotoPath,String mediaType) {
		String dir = getDirFromPath(currentPhotoPath);
		String fileName = getFileNameFromPath(currentPhotoPath);
		String mediaFileType = getMediaFileType(currentPhotoPath);
		if("video".equals(mediaFileType)){
			fileName = getShortFileNameFromPath(currentPhotoPath) + ".jpg";
		}
		File f = new File(dir,"wd_thumb_" + fileName);
		
		OutputStream fos = null;
        try {
        	fos = new BufferedOutputStream(new FileOutputStream(f));
        	String path;
        	Bitmap bitmap = decodeBitmapSampleFile(currentPhotoPath,2);
    		if(mediaType.equals("image") && bitmap != null){
    			int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
    			bitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
    		}else if(mediaType.equals("video")){
    			bitmap = ThumbnailUtils.createVideoThumbnail(currentPhotoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
    		}
    		if(bitmap == null){
    			f.delete();
    			return null;
    		}
    		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
    		path = dir+"wd_thumb_" + fileName;
    		return path;
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage());
		} catch (OutOfMemoryError e) {
			Log.e(TAG, e.getMessage());
		} finally{
	        if (fos != null) {
	            try {
	                fos.close();
	            } catch (IOException e) {
	            	Log.e(TAG, e.getMessage());
	            }
	        }
        }
        return null;
	}
	
	
	/**
	 * Falls back to 1.0 when the package manager cannot find this package.
	 */
	public static String getVersionName(Context context){
		String version = "1.0";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			//ignore
		}
		return version;
	}
	
	public static String getXmppServerPort(Context context) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		return p.getString("server_xmpp_portname", "5222");
	}
	
	
	/**
	 * Returns the same view it was given so the call can be chained.
	 */
	public static View hideSoftInput(View view){
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(null != imm){
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return view;
	} //隐藏键盘
	
	
	/**
	 * The result is as large as the larger of the two bitmaps in each direction and uses the first
	 * bitmap's config; both are drawn at the top-left, so the second covers the first where they
	 * overlap.
	 */
	public static Bitmap overlayBitmap(Bitmap bmp1, Bitmap bmp2) {  
	    Bitmap bmOverlay = Bitmap.createBitmap(Math.max(bmp1.getWidth(),bmp2.getWidth()), Math.max(bmp1.getHeight(),bmp2.getHeight()), bmp1.getConfig());  
	    Canvas canvas = new Canvas(bmOverlay);  
	    canvas.drawBitmap(bmp1, new Matrix(), null);  
	    canvas.drawBitmap(bmp2, new Matrix(), null);  
	    return bmOverlay;  
	}
	
	
	/**
	 * Returns null for null input or for text that does not match yyyy-MM-dd HH:mm:ss, logging the
	 * parse error in the latter case.
	 */
	public static Date parseDate(String source) {
		Date d = null;
		if(source != null){
			try {
				d = dateformat.parse(source);
			} catch (ParseException e) {
				Log.e(TAG, e.getMessage());
			}
		}
		return d;
	}
	
	
	/**
	 * Swaps the fragment in R.id.content_main with a fade. With allowStateLoss the back stack
	 * entry is named by tag and committed even after state saving; otherwise the entry is unnamed
	 * and commit is used, which throws if the activity has already saved its state.
	 */
	public static void replaceFragment(FragmentManager fragmentManager, Fragment targetFragment,String tag,boolean allowStateLoss){
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.replace(R.id.content_main, targetFragment, tag);
		if(allowStateLoss){
			transaction.addToBackStack(tag);
			transaction.commitAllowingStateLoss();
		}else{
			transaction.addToBackStack(null);
			transaction.commit();
		}
		fragmentLoadCount+=1;
	}
	
	/**
	 * Same flow as replaceFragment but with slide animations instead of a fade, and it also raises
	 * fragmentLoadCount.
	 */
	public static void replaceFragmentWithAnimation(FragmentManager fragmentManager, Fragment targetFragment,String tag,boolean allowStateLoss){
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_out_right,R.anim.slide_in_left);
		transaction.replace(R.id.content_main, targetFragment, tag);
		if(allowStateLoss){
			transaction.addToBackStack(tag);
			transaction.commitAllowingStateLoss();
		}else{
			transaction.addToBackStack(null);
			transaction.commit();
		}
		fragmentLoadCount+=1;
	}
	

	/**
	 * Re-encodes a photo at about one third of its size into a new temporary file in the album
	 * folder, then deletes the original and returns the new absolute path. The original is deleted
	 * only after compress has run, so on a failed decode or any caught error it is kept; a failed
	 * decode also deletes the empty new file.
	 */
	public static String scaleThubmFile(final Context context, final String currentPhotoPath) {
		File f = new File(currentPhotoPath);
		OutputStream fos = null;
        try {
    		File imageFile = createImageFile();
        	fos = new BufferedOutputStream(new FileOutputStream(imageFile));
        	Bitmap bitmap = decodeBitmapFile(currentPhotoPath, 3);
        	if(bitmap == null){
        		imageFile.delete();
        		return null;
        	}
        	bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
    		f.delete();
    		return imageFile.getAbsolutePath();
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage());
		} catch (OutOfMemoryError e) {
			Log.e(TAG, e.getMessage());
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		} finally{
	        if (fos != null) {
	            try {
	                fos.close();
	            } catch (IOException e) {
	            	Log.e(TAG, e.getMessage());
	            }
	        }
        }
        return null;
	}
	
	/**
	 * Public entry to createImageFile, returning an empty, uniquely named JPEG file in the album
	 * folder.
	 */
	public static File setUpPhotoFile() throws IOException {
        return createImageFile();
    }
	
}
