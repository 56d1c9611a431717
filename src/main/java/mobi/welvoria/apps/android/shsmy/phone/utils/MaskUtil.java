package mobi.welvoria.apps.android.shsmy.phone.utils;

/**
 * String checks and masking for display (e.g. 138****1234).
 */
public class MaskUtil {

	/**
	 * Keeps the first head and last tail characters and replaces the rest with '*'. A null text
	 * gives "", a text no longer than head+tail is returned unchanged.
	 */
	public static String mask(String text, int head, int tail) {
		if (text == null) {
			return "";
		}
		if (text.length() <= head + tail) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.substring(0, head));
		for (int i = head; i < text.length() - tail; i++) {
			sb.append('*');
		}
		sb.append(text.substring(text.length() - tail));
		return sb.toString();
	}

	public static String maskText(String text, int head, int tail) {
		return mask(text, head, tail);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** A non-blank value, e.g. a notification uri worth posting. */
	public static boolean isValid(String s) {
		return isNotEmpty(s);
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean contains(String s, String part) {
		return s != null && part != null && s.contains(part);
	}

	/** Only the digits 0-9, at least one. */
	public static boolean isDigits(String s) {
		return s != null && s.matches("[0-9]+");
	}

	/** Only the letters a-z or A-Z, at least one. */
	public static boolean isLetter(String s) {
		return s != null && s.matches("[a-zA-Z]+");
	}

	public static boolean containsLetter(String s) {
		return s != null && s.matches(".*[a-zA-Z].*");
	}

	public static boolean containsDigit(String s) {
		return s != null && s.matches(".*[0-9].*");
	}

	/** A Chinese (non-ASCII) character counts 2, others 1. */
	public static int charLength(String s) {
		if (s == null) {
			return 0;
		}
		int len = 0;
		for (int i = 0; i < s.length(); i++) {
			len += s.charAt(i) > 0x7f ? 2 : 1;
		}
		return len;
	}

	/**
	 * A 7-character plate: a province character, a letter, then 5 letters or digits (e.g. 沪A12345).
	 */
	public static boolean isValidPlate(String plate) {
		return plate != null
				&& plate.matches("[\u4e00-\u9fa5][a-zA-Z][a-zA-Z0-9]{5}");
	}
}
