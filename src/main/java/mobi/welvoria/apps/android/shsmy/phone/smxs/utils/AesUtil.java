/*
 * Turns a string into an uppercase hex token. The text is joined with a seconds timestamp and an
 * MD5 signature, then encrypted with AES under a key derived from a fixed secret string, then
 * hex-encoded. encrypt drives the chain: wrapWithSignature, then aesEncrypt, which builds the key
 * and streams the bytes through crypt, then toHex.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private static final byte[] KEY_INDEXES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 15};

    // 明文附加时间戳和 MD5 签名后做 AES 加密，结果转为大写十六进制
    public static String encrypt(String value) {
        // A null input is handled as an empty string.
        if (value == null) {
            value = "";
        }
        byte[] p = null;
        try {
            p = wrapWithSignature(value).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return toHex(aesEncrypt(p));
    }

    // 取密钥串 SHA-1 摘要的前 16 字节作为 AES 密钥
    public static Key buildAesKey() {
        // SHA-1 yields 20 bytes and the loop copies the first 16, giving a 128-bit AES key; if an
        // exception is thrown, the key stays null.
        Key key = null;
        try {
            byte[] secret = getSecret().getBytes("UTF-8");
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(secret);
            byte[] keyBytes = new byte[16];
            for (int i = 0; i < sha1.length && i < keyBytes.length; i++) {
                keyBytes[i] = sha1[i];
            }
            key = new SecretKeySpec(keyBytes, "AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
        }
        return key;
    }

    /**
     * Feeds the input through the cipher one block at a time: each full block goes to update, and
     * the first short read ends the loop and goes to doFinal. With AES's 16-byte blocks, 20 plain
     * bytes give one update of 16 and a doFinal of 4; an exact multiple ends with read returning
     * -1 and a bare doFinal.
     */
    private static void crypt(InputStream in, OutputStream out, Cipher cipher) throws IOException,
            BadPaddingException, IllegalBlockSizeException, ShortBufferException {

        int blockSize = cipher.getBlockSize();
        // The buffer is sized by getOutputSize so that the output of one update fits.
        int bufferSize = cipher.getOutputSize(blockSize);

        byte[] inBytes = new byte[blockSize];
        byte[] outBytes = new byte[bufferSize];

        boolean hasMoreData = true;
        int inLength = 0;

        while (hasMoreData) {
            inLength = in.read(inBytes);

            if (inLength == blockSize) {
                int outLength = cipher.update(inBytes, 0, blockSize, outBytes);
                out.write(outBytes, 0, outLength);
            } else {
                hasMoreData = false;
            }
        }

        // Relies on read returning fewer bytes only at the end of the stream, as
        // ByteArrayInputStream does.
        if (inLength > 0) {
            outBytes = cipher.doFinal(inBytes, 0, inLength);
        } else {
            outBytes = cipher.doFinal();
        }
        out.write(outBytes);
    }

    /**
     * Digest of the value's UTF-8 bytes followed by the salt's; String.valueOf turns a null salt
     * into "null". Returns 16 bytes, or null if the algorithm or encoding is unavailable.
     */
    private static byte[] md5(String value, String salt) {
        byte[] md5 = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(value.getBytes("UTF-8"));
            digester.update(String.valueOf(salt).getBytes("UTF-8"));
            md5 = digester.digest();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return md5;
    }

    /**
     * The "AES" transformation uses the provider's default mode and padding; any IO or security
     * exception leaves the result null.
     */
    private static byte[] aesEncrypt(byte[] plain) {
        byte[] cipherText = null;
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, buildAesKey());
            InputStream inputS = new ByteArrayInputStream(plain);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            crypt(inputS, os, cipher);
            cipherText = os.toByteArray();
        } catch (IOException e) {
        } catch (GeneralSecurityException e) {
        }
        return cipherText;
    }

    private static String getSecret() {
        return "YOUR_AES_SECRET";
    }

    // 格式：原文,秒级时间戳,MD5(原文+时间戳)
    private static String wrapWithSignature(String value) {
        // Example: 1234567890123 ms becomes "1234567890", so "abc" turns into "abc,1234567890,"
        // followed by the 32 hex digits of the MD5 over "abc1234567890".
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        return value + "," + ts + "," + toHex(md5(value, ts));
    }

    /**
     * Writes two uppercase hex digits per byte, zero-padded: 0x0A gives "0A" and the byte -1 gives
     * "FF".
     */
    private static String toHex(byte[] buf) {
        String hex = "";
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255 before formatting.
            int val = ((int) buf[i]) & 0xFF;
            if (val < 0x10)
                hex += "0";
            hex += Integer.toString(val, 16).toUpperCase();
        }
        return hex;
    }
}
