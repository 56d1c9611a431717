package com.belvalin.eshimin.face;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

/**
 * RSA exchange with the real-name service. The key setting is the system property
 * "shsmy.rsa.key": the server's RSA public key (X.509, Base64). A request's JSON is encrypted with
 * it (RSA/ECB/PKCS1Padding, in blocks) and posted Base64 as the form field "data"; the reply is
 * Base64 of blocks the server encrypted with its private key, opened with the same public key.
 */
public class Utils {
	public static String RSA_KEY = System.getProperty("shsmy.rsa.key", "");

	private static RSAPublicKey getPublicKey() throws Exception {
		byte[] der = Base64.decode(RSA_KEY, Base64.DEFAULT);
		return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
	}

	private static byte[] doFinalInBlocks(int mode, Key key, byte[] data, int blockSize) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += blockSize) {
			out.write(cipher.doFinal(data, i, Math.min(blockSize, data.length - i)));
		}
		return out.toByteArray();
	}

	/**
	 * 加密后提交, 返回服务器的应答(仍为密文), 失败时返回""
	 */
	public static String postToServerUseRSA(String url, String json) {
		try {
			RSAPublicKey key = getPublicKey();
			int keyBytes = (key.getModulus().bitLength() + 7) / 8;
			byte[] enc = doFinalInBlocks(Cipher.ENCRYPT_MODE, key, json.getBytes("UTF-8"), keyBytes - 11);
			Map<String, String> params = new HashMap<String, String>();
			params.put("data", Base64.encodeToString(enc, Base64.NO_WRAP));
			String ret = ApiHttpUtil.submit(url, params, null);
			return ret == null ? "" : ret.trim();
		} catch (Exception e) {
			AppLogger.log("postToServerUseRSA failed: " + e);
			return "";
		}
	}

	/**
	 * 解开服务器应答, 失败时返回""
	 */
	public static String getDataFromRSA(Context context, String data) {
		if (data == null || data.length() == 0) {
			return "";
		}
		try {
			RSAPublicKey key = getPublicKey();
			int keyBytes = (key.getModulus().bitLength() + 7) / 8;
			byte[] dec = doFinalInBlocks(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.DEFAULT), keyBytes);
			return new String(dec, "UTF-8");
		} catch (Exception e) {
			AppLogger.log("getDataFromRSA failed: " + e);
			return "";
		}
	}
}
