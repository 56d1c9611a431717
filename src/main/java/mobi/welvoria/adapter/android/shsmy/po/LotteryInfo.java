/*
 * Holds one draw result; luck and enough start false and the text fields start null until their
 * setters run.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** The result of a lottery draw. */
public class LotteryInfo {
	private boolean luck;
	private boolean enough;
	private String info;
	/**
	 * level has a setter but no getter, so nothing outside this class can read it back.
	 */
	private String level;

	public boolean isLuck() {
		return luck;
	}

	public void setLuck(boolean luck) {
		this.luck = luck;
	}

	public boolean isEnough() {
		return enough;
	}

	public void setEnough(boolean enough) {
		this.enough = enough;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
