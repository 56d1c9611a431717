package mobi.welvoria.apps.android.shsmy.phone.sb.po;

import java.io.Serializable;

/**
 * One bookable time slot: enumId is the slot key sent as ordertime (e.g. TIME_07_00_TO_07_30),
 * enumName its label (e.g. 07:00-07:30). Serializable, as lists of it travel in Intent extras.
 */
public class OrderTimeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String enumId;
	private String enumName;

	public String getEnumId() {
		return enumId;
	}

	public String getEnumName() {
		return enumName;
	}
}
