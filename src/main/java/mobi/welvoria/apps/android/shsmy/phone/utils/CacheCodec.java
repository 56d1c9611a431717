package mobi.welvoria.apps.android.shsmy.phone.utils;

/** Encodes what the app keeps on the device (prefs, caches) with DES under the app's local key. */
public class CacheCodec {
	private static final DesCipher cipher = new DesCipher("shsmy.cache");

	public static String encode(String text) {
		return cipher.encrypt(text);
	}

	/** The text itself when it was not encoded (values stored before encoding). */
	public static String decode(String text) {
		String plain = cipher.decrypt(text);
		return plain == null ? text : plain;
	}

	public static String encrypt(String text) {
		return encode(text);
	}

	public static String decrypt(String text) {
		return decode(text);
	}
}
