package mobi.welvoria.apps.android.shsmy.phone.utils;

/**
 * Checks ID card numbers and mobile numbers. Both return true for a valid value.
 */
public class IdCardValidator {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * An 18-character number (17 digits and a check digit or X, checked by GB 11643) or an old
	 * 15-digit number.
	 */
	public static boolean isValidIdCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		String id = idCard.trim().toUpperCase();
		if (id.matches("[0-9]{15}")) {
			return true;
		}
		if (!id.matches("[0-9]{17}[0-9X]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
	}

	/** An 11-digit mainland mobile number starting with 13-19. */
	public static boolean isValidPhone(String phone) {
		return phone != null && phone.trim().matches("1[3-9][0-9]{9}");
	}
}
