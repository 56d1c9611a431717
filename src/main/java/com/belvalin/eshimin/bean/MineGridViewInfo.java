package com.belvalin.eshimin.bean;

/**
 * One cell of the mine grid. id picks the cell kind (11 score, 22 ask, 33 identity); status is the
 * identity state (0, 1, 2, -1).
 */
public class MineGridViewInfo {
	private int id;
	private int leftimageid;
	private String gridleftword;
	private String gridrightword;
	private int status;

	public MineGridViewInfo(int id, int leftimageid, String gridleftword, String gridrightword, int status) {
		this.id = id;
		this.leftimageid = leftimageid;
		this.gridleftword = gridleftword;
		this.gridrightword = gridrightword;
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public int getLeftimageid() {
		return leftimageid;
	}

	public String getGridleftword() {
		return gridleftword;
	}

	public String getGridrightword() {
		return gridrightword;
	}

	public int getStatus() {
		return status;
	}
}
