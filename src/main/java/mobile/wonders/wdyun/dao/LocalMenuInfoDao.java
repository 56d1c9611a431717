package mobile.wonders.wdyun.dao;

import com.activeandroid.b.b;
import com.activeandroid.b.e;
import com.belvalin.wonserver.po.S2C.client.S2CMenu;
import com.belvalin.wonserver.po.S2C.client.S2CMenuSubButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobile.wonders.wdyun.po.LocalDialogInfo;
import mobile.wonders.wdyun.service.C2SService;

/**
 * A service's menu, kept locally as a LocalDialogInfo row of type "menu" whose msg is the JSON of
 * the first-level buttons. The first read of a service fetches it from the gateway and stores it.
 */
public class LocalMenuInfoDao implements MobileDaoConstants {
	private static LocalMenuInfoDao instance;
	private Gson gson = new Gson();

	private LocalMenuInfoDao() {
	}

	public static synchronized LocalMenuInfoDao getInstance() {
		if (instance == null) {
			instance = new LocalMenuInfoDao();
		}
		return instance;
	}

	/**
	 * Returns null when the menu is neither stored nor to be had from the gateway.
	 */
	public List<S2CMenuSubButton> getLocalMenuInfos(String serviceid) {
		try {
			b where = new e().a(LocalDialogInfo.class).a("serviceid=? and type=?", serviceid, LocalDialogInfo.TYPE_MENU);
			List<LocalDialogInfo> rows = where.b();
			if (rows != null && rows.size() > 0) {
				return gson.fromJson(rows.get(rows.size() - 1).getMsg(), new TypeToken<List<S2CMenuSubButton>>() {
				}.getType());
			}
			S2CMenu menu = C2SService.getInstance().getMenuButton(serviceid);
			if (menu == null || menu.getErrcode() != 0 || menu.getMenu() == null || menu.getMenu().getButton() == null) {
				return null;
			}
			LocalDialogInfo row = new LocalDialogInfo();
			row.setDid(String.valueOf(System.currentTimeMillis()));
			row.setType(LocalDialogInfo.TYPE_MENU);
			row.setServiceid(serviceid);
			row.setMsg(gson.toJson(menu.getMenu().getButton()));
			row.save();
			return menu.getMenu().getButton();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
