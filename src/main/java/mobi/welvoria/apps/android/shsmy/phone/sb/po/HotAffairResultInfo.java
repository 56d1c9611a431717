package mobi.welvoria.apps.android.shsmy.phone.sb.po;

import java.util.List;

/**
 * Reply of rest/ebs/geomgmt/hotAffairList, read by Gson: {"rows":[{affairsname, affairstype}]}.
 */
public class HotAffairResultInfo {
	private List<HotAffairInfo> rows;// 热门事项

	public List<HotAffairInfo> getRows() {
		return rows;
	}
}
