/*
 * Validates and reshapes short strings with precompiled regexes and simple arithmetic. The mobile
 * and email checks trim surrounding spaces first, but isNumeric does not.
 */
package com.quarolin.magicsales.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 数字与账号格式工具。
 */
public class NumberUtils {

	private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
	// 11 位手机号，以 1 开头
	private static final Pattern MOBILE = Pattern.compile("1[3-9][0-9]{9}");
	private static final Pattern EMAIL = Pattern
			.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

	/** 是否全为数字 */
	public static boolean isNumeric(String str) {
		return str != null && NUMERIC.matcher(str).matches();
	}

	/** 是否为手机号 */
	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str.trim()).matches();
	}

	/** 是否为邮箱地址 */
	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}

	/** 不足两位时左补 0，如 3 得 "03" */
	public static String formatTwoDigits(int value) {
		// Negative values are left as they are, so -3 stays "-3" rather than becoming "0-3".
		return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
	}

	/**
	 * 去掉序号代码中的 index 位，其后的序号各减 1，如 ("0213", 1) 得 "012"；null 得 ""
	 */
	public static String removeIndexDigit(String digits, int index) {
		if (digits == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : digits.toCharArray()) {
			// Each char is read as a one-digit index. For example, ("321", 2) keeps 1, drops 2 and
			// lowers 3 to 2, giving "21".
			int d = c - '0';
			if (d < index) {
				sb.append(c);
			} else if (d > index) {
				sb.append((char) (c - 1));
			}
		}
		return sb.toString();
	}

	/**
	 * 把数字文本取整，如 "85.6" 得 85；不是数字时抛出 NumberFormatException
	 */
	public static long parseLong(String str) {
		if (str == null) {
			throw new NumberFormatException("null");
		}
		// BigDecimal also accepts exponents such as "1e3". longValue drops the fraction toward
		// zero, so "-85.6" gives -85.
		return new BigDecimal(str.trim()).longValue();
	}
}
