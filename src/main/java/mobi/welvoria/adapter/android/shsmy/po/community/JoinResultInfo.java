package mobi.welvoria.adapter.android.shsmy.po.community;

/** The answer to joining a community; status "200" on success. */
public class JoinResultInfo {
	private String status;

	public String getStatus() {
		return status;
	}
}
