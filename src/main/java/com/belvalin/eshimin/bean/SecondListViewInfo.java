package com.belvalin.eshimin.bean;

/**
 * One row of the eshimin settings and about lists: left text, its second line, right text,
 * whether the right image shows ("true"/"false") and the row's action id. The no-argument form
 * is the separator row.
 */
public class SecondListViewInfo {
	private String leftwords;
	private String leftwordssecond;
	private String rightwords;
	private String hasrightimageone;
	private int positionid;

	public SecondListViewInfo() {
	}

	public SecondListViewInfo(String leftwords, String leftwordssecond, String rightwords, String hasrightimageone, int positionid) {
		this.leftwords = leftwords;
		this.leftwordssecond = leftwordssecond;
		this.rightwords = rightwords;
		this.hasrightimageone = hasrightimageone;
		this.positionid = positionid;
	}

	public String getLeftwords() {
		return leftwords;
	}

	public String getLeftwordssecond() {
		return leftwordssecond;
	}

	public String getRightwords() {
		return rightwords;
	}

	public String getHasrightimageone() {
		return hasrightimageone;
	}

	public int getPositionid() {
		return positionid;
	}
}
