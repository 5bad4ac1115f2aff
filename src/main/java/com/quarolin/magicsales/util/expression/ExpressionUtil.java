/*
 * Converts between text codes and images in both directions. getExpressionString compiles a
 * case-insensitive pattern, and dealExpression puts an ImageSpan over each match. The drawable id
 * comes from the DrawableIds field named exactly like the matched text. msgConvert turns "<img
 * src='id'/>" tags back into codes from ExpressionList.
 */
package com.quarolin.magicsales.util.expression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.quarolin.magicsales.DrawableIds;
import com.quarolin.magicsales.util.ExpressionList;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionUtil {
	/**
	 * 对spanableString进行正则判断，如果符合要求，则以表情图片代替
	 */
	public static void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start) throws IllegalAccessException,
			NoSuchFieldException {
		// Each call spans only the first match at or after start, recurses from that match's end,
		// then breaks. That gives one stack frame per replaced key.
		Matcher matcher = patten.matcher(spannableString);
		while (matcher.find()) {
			String key = matcher.group();

			Log.d("Key", key);
			// Each recursive call builds a fresh matcher from index 0, so matches before start are
			// skipped here.
			if (matcher.start() < start) {
				continue;
			}
			Class clazz = DrawableIds.class;
			// Matched text that names no DrawableIds field throws NoSuchFieldException. The spans
			// set so far stay, and later matches are not processed.
			Field field = clazz.getDeclaredField(key);
			int resId = Integer.parseInt(field.get(null).toString());
			// A zero id is skipped without a span, and the loop goes on to the next match.
			if (resId == 0) {
				continue;
			}
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			ImageSpan imageSpan = new ImageSpan(bitmap);
			int end = matcher.start() + key.length();
			spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			if (end < spannableString.length()) {
				// 如果整个字符串还未验证完，则继续。。
				dealExpression(context, spannableString, patten, end);
			}
			break;
		}
	}

	/**
	 * Any exception from dealExpression is logged, and the string comes back with whatever spans
	 * were already applied.
	 */
	public static SpannableString getExpressionString(Context context, String str, String zhengze) {
		SpannableString spannableString = new SpannableString(str);
		Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);

		try {
			dealExpression(context, spannableString, sinaPatten, 0);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}

		return spannableString;
	}

	/**
	 * 将图片标签替换成相应编码
	 */
	public static String msgConvert(String message) {
		// For each expression, "<img src='id'/>" is replaced by its code. This runs only while the
		// message contains both "<img src='" and "'/>", and the check is repeated after each
		// replacement. Without them the message comes back unchanged.
		List<Expression> es = ExpressionList.getExpressions();
		int size = ExpressionList.getExpressions().size();
		int i = 0;
		while (i < size) {
			Expression e = es.get(i);
			if (message.contains("<img src='"))
				if (message.contains("'/>")) {
					// replace changes every occurrence of this id's tag, so for id 5 with code
					// "[smile]", "<img src='5'/>hi<img src='5'/>" becomes "[smile]hi[smile]".
					message = message.replace("<img src='" + e.getDrableId() + "'/>", e.getCode());
					i++;
					continue;
				}
			break;
		}
		return message;
	}
}
