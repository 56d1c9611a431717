/*
 * Produces random salts and iterated, salted SHA-1 hashes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.security;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class Digests {
	private static final SecureRandom random = new SecureRandom();

	public static byte[] generateSalt(int numBytes) {
		byte[] bytes = new byte[numBytes];
		// SecureRandom fills the array; a numBytes of 0 returns an empty array.
		random.nextBytes(bytes);
		return bytes;
	}

	/** SHA-1 of salt+input, hashed again iterations-1 times. */
	public static byte[] sha1(byte[] input, byte[] salt, int iterations) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			if (salt != null) {
				digest.update(salt);
			}
			byte[] result = digest.digest(input);
			// With iterations 3, SHA-1 is applied twice more to the first salted hash. Iterations
			// of 1 or less stop after that first hash.
			for (int i = 1; i < iterations; i++) {
				digest.reset();
				result = digest.digest(result);
			}
			return result;
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
