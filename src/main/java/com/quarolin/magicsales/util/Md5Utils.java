/*
 * Hashes text as UTF-8 with MessageDigest and hex-encodes the 16-byte digest. Null input, or a
 * failed algorithm or charset lookup, yields null.
 */
package com.quarolin.magicsales.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制字符串。
 */
public class Md5Utils {

	public static String encrypt(String text) {
		if (text == null) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				// High nibble first, then the low one, each mapped to 0-9 or a-f, so byte 0x0A
				// gives "0a" and leading zeros are kept.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
