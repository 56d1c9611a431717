/*
 * Reads and trims the locally kept chat messages of one service and user, capped at maxDialogCount
 * rows. One shared instance comes from getInstance. getLocalDialogInfos fetches the rows matching
 * serviceid and uid; past the cap, it passes the did of each leading surplus row to deleteChatRow
 * and then queries again.
 */
package mobile.wonders.wdyun.dao;

import android.util.Log;

import com.activeandroid.b.a_2;
import com.activeandroid.b.b;
import com.activeandroid.b.e;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import mobile.wonders.wdyun.po.LocalDialogInfo;

public class LocalDialogInfoDao implements MobileDaoConstants{
	private static final String SYNC_KEY = "SYNC_KEY";
	private static LocalDialogInfoDao instance;
	private String TAG = LocalDialogInfoDao.class.getName();
	private SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	private LocalDialogInfoDao(){}
	private Gson gson = new Gson();

	// 本地最大历史聊天条数
	private int maxDialogCount = 30;
	
	public void deleteLocalDialogInfo(String did) {
		if (did != null) {
			try {
				b where = new a_2().a(LocalDialogInfo.class);
				where.a("did=?", did);
				Log.e(TAG, where.a());// debug
				where.b();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public static LocalDialogInfoDao getInstance() {
		// Locking on the class's string constant makes the null check and creation one step, so
		// concurrent first calls still share one instance.
		synchronized (SYNC_KEY) {
			if (instance == null) {
				instance = new LocalDialogInfoDao();
			}
			return instance;
		}
	}
	
	public List<LocalDialogInfo> getLocalDialogInfos(String serviceid, String uid) {
		List<LocalDialogInfo> result = null;
		try {
			e select = new e();
			b from = select.a(LocalDialogInfo.class);
			b where = from.a("serviceid=? and uid=?", serviceid, uid);
			Log.e(TAG, where.a());// debug
			result = where.b();
			// 超出最大条数时删除最早的记录后重新查询
			if (result.size() > maxDialogCount) {
				// Example: 35 rows with a cap of 30 give 5 passes, i = 0 to 4, handing the first
				// five rows' dids to deleteChatRow; the list is not changed here, so the bound
				// stays 5.
				for (int i = 0; i < result.size() - maxDialogCount; i++) {
					deleteChatRow(result.get(i).getDid(), serviceid, uid);
				}
				result = where.b();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private void deleteChatRow(String did, String serviceid, String uid) {
		if (did != null) {
			try {
				b where = new a_2().a(LocalDialogInfo.class);
				where.a("did=? and serviceid=? and uid=?", did, serviceid, uid);
				where.b();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
