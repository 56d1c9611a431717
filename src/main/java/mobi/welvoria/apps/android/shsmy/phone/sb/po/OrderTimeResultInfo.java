package mobi.welvoria.apps.android.shsmy.phone.sb.po;

import java.io.Serializable;
import java.util.List;

/**
 * The slots open on one date (preOrderDate, yyyy-MM-dd). Serializable, as lists of it travel in
 * Intent extras.
 */
public class OrderTimeResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String preOrderDate;
	private List<OrderTimeInfo> orderTime;

	public String getPreOrderDate() {
		return preOrderDate;
	}

	public List<OrderTimeInfo> getOrderTime() {
		return orderTime;
	}
}
