/*
 * Hashes the UTF-8 bytes of a string and writes the 16-byte digest as hex.
 */
package com.lornera.elementlib.common;

import java.security.MessageDigest;

/**
 * MD5 雜湊，輸出小寫十六進位
 */
public class MD5 {
	private static final String TAG = MD5.class.getSimpleName();

	/** 32 位 */
	public static String encrypt32(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each byte gives two digits, high nibble first, and the masks handle negative
				// bytes: 0xA3 gives "a3".
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			LogTool.e(TAG, e);
			// Null input also ends up here and yields null.
			return null;
		}
	}

	/** 16 位：32 位結果的第 9 到 24 個字元 */
	public static String encrypt16(String str) {
		String md5 = encrypt32(str);
		return md5 == null ? null : md5.substring(8, 24);
	}
}
