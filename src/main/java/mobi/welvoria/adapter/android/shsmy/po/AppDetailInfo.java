package mobi.welvoria.adapter.android.shsmy.po;

/** An app's screenshots: result holds the image urls. */
public class AppDetailInfo {
	private String[] result;

	public String[] getResult() {
		return result;
	}
}
