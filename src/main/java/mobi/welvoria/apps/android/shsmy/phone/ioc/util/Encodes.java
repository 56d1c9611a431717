/*
 * Turns bytes into lowercase hex, two characters per byte with the high nibble first; for example,
 * {0x1f, -1} gives "1fff".
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.util;

public class Encodes {
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static String encodeHex(byte[] input) {
		StringBuilder sb = new StringBuilder(input.length * 2);
		for (byte b : input) {
			sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
		}
		return sb.toString();
	}
}
