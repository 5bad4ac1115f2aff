/*
 * EditText whose insertExpression builds a SpannableString "[name]", covers it with an ImageSpan
 * sized from the text size, and puts it in place of the current selection, so the text keeps the
 * code while the view draws the picture.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可插入表情的输入框：表情以其文字编码（如 "[微笑]"）存入文本，显示为对应的图片。
 */
public class SmiliesEditText extends EditText {

	public SmiliesEditText(Context context) {
		super(context);
	}

	public SmiliesEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmiliesEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 在光标处插入一个表情
	 * 
	 * @param name 表情名称（不带方括号），存入文本的编码是 "[" + name + "]"
	 * @param resId 表情图片
	 */
	public void insertExpression(String name, int resId) {
		SpannableString spannable = new SpannableString("[" + name + "]");
		Drawable drawable = getResources().getDrawable(resId);
		if (drawable != null) {
			// 图片与文字同高
			int size = (int) (getTextSize() * 1.3f);
			drawable.setBounds(0, 0, size, size);
			// EXCLUSIVE_EXCLUSIVE keeps text typed right next to the emoticon outside the span.
			spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, spannable.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		Editable text = getText();
		// A missing selection is -1 and is treated as 0, inserting at the start; min and max
		// handle a reversed selection, and a selected range is replaced.
		int start = Math.max(getSelectionStart(), 0);
		int end = Math.max(getSelectionEnd(), 0);
		text.replace(Math.min(start, end), Math.max(start, end), spannable);
	}

}
