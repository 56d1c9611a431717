package mobi.welvoria.apps.android.shsmy.phone.sb.po;

/**
 * One hot affair row of rest/ebs/geomgmt/hotAffairList: the matter's name and type code.
 */
public class HotAffairInfo {
	private String affairsname;// 事项名称
	private String affairstype;// 事项编码

	public String getAffairsname() {
		return affairsname;
	}

	public String getAffairstype() {
		return affairstype;
	}
}
