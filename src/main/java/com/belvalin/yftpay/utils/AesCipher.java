/*
 * Holds one AES key, encrypts bytes to Base64 text and decrypts Base64 back to a UTF-8 string;
 * setKey must run first, and either direction wraps any failure in IllegalStateException. Also
 * carries dp-to-pixel and installed-package helpers.
 */
package com.belvalin.yftpay.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（AES/ECB/PKCS5Padding，密钥取开发用户秘钥的前 16 字节，不足补 0，密文 Base64），
 * 另带界面用的 dp 换算与应用安装检查。
 */
public class AesCipher {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private SecretKeySpec key = null;

    public void setKey(char[] keyChars) {
        if (keyChars == null || keyChars.length == 0) {
            throw new IllegalArgumentException("加密密钥不能为空");
        }
        // The UTF-8 bytes are cut or zero-padded to exactly 16, giving AES-128: a 20-byte key
        // loses its last 4 bytes, a 5-byte key gets 11 zero bytes.
        byte[] keyBytes = Arrays.copyOf(new String(keyChars).getBytes(UTF8), 16);
        key = new SecretKeySpec(keyBytes, "AES");
    }

    public String encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the Base64 on one line; decrypt decodes with the same flag.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
