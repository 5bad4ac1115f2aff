/*
 * Static helpers over the two-dimensional Expressions name and image tables. They find a name,
 * test a bracketed name, and rebuild draft text into a SmiliesEditText. initDraftExpress appends
 * plain text and turns each known bracketed name into an inserted expression.
 */
package com.quarolin.magicsales.util.expression;

import com.quarolin.magicsales.view.SmiliesEditText;

/**
 * 表情操作工具。
 * 
 */
public class ExpressionPagerToolToc {

	/**
	 * 判断字符是否是表情名称，即是否是表情。
	 */
	public static int[] arrayContainE(String str) {

		// Pages are searched in order, so the first page holding an exact match decides the
		// returned [page, position] pair.
		for (int i = 0; i < Expressions.expressionImgNames.length; i++) {
			String[] s = Expressions.expressionImgNames[i];
			for (int j = 0; j < s.length; j++) {

				if (str.equals(s[j])) {
					return new int[] { i, j };
				}
			}

		}
		return null;
	}

	/**
	 * 判断字符是否是表情名称
	 * 
	 */
	public static boolean arrayContainOb(String str) {
		boolean flag = false;

		for (int i = 0; i < Expressions.expressionImgNames.length; i++) {
			String[] s = Expressions.expressionImgNames[i];
			for (int j = 0; j < s.length; j++) {

				if (str.equals("[" + s[j] + "]")) {
					return true;
				}
			}

		}
		return flag;
	}

	static public void initDraftExpress(SmiliesEditText etMessage, String str) {

		// The "]" search starts after the "[", so in "a]b[c]" the stray first "]" is passed over.
		int s = str.indexOf("[");
		int e = str.indexOf("]", s + 1);
		if (s > -1 && e > 0) {
			String expressionStr = str.substring(s + 1, e);

			int[] index = arrayContainE(expressionStr);
			if (etMessage.getText().length() > 0) {
				etMessage.getText().insert(etMessage.getText().length(), str.substring(0, s));
			} else
				etMessage.setText(str.substring(0, s));
			// An unknown bracketed name is appended literally, brackets included.
			if (index != null) {

				etMessage.setSelection(etMessage.getText().length());
				etMessage.insertExpression(Expressions.expressionImgNames[index[0]][index[1]], Expressions.expressionImgs[index[0]][index[1]]);
			} else {
				etMessage.getText().insert(etMessage.getText().length(), str.substring(s, e + 1));
			}
			// Trace "a[smile]b": "a" is appended, smile is inserted, and the recursion on "b"
			// finds no "[" and appends it. A "[" without a later "]" sends the whole rest to the
			// else branch.
			if (e + 1 < str.length())
				initDraftExpress(etMessage, str.substring(e + 1));
		} else {
			if (etMessage.getText().length() > 0) {
				etMessage.getText().insert(etMessage.getText().length(), str);
			} else
				etMessage.setText(str);
		}
	}

}
