/*
 * Robolectric tests of emoji conversion both ways: codes found by a regex in plain text become
 * ImageSpans whose drawables come from the expression list, and img tags whose src is a drawable
 * id turn back into the bracketed code.
 */
package com.quarolin.magicsales.util.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;


import com.quarolin.magicsales.DrawableIds;
import com.quarolin.magicsales.util.ExpressionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Emoji codes and their images: the resource table must carry DrawableIds' values. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void emojiCodeBecomesAnImageSpan() {
		Expression smile = ExpressionList.getExpressions().get(0);
		assertEquals("[微笑]", smile.getCode());
		assertEquals(DrawableIds.f000, smile.getDrableId());

		SpannableString text = ExpressionUtil.getExpressionString(context, "你好f000再见f104", "f[0-9]{3}");
		ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(2, spans.length);
		// 你好 is two chars, so f000 spans offsets 2 to 6, end exclusive.
		assertEquals(2, text.getSpanStart(spans[0]));
		assertEquals(6, text.getSpanEnd(spans[0]));
		assertNotNull(spans[0].getDrawable());
		assertEquals(32, spans[1].getDrawable().getIntrinsicWidth());
	}

	@Test
	public void copiedImageTagsBecomeEmojiCodes() {
		// The src is the drawable id the first expression pairs with [微笑], so the tag maps back to
		// that code.
		assertEquals("你好[微笑]", ExpressionUtil.msgConvert("你好<img src='" + DrawableIds.f000 + "'/>"));
	}

	@Test
	public void unknownCodeStopsTheScanButKeepsEarlierSpans() {
		// All three tokens match the pattern, yet exactly one span is expected.
		SpannableString text = ExpressionUtil.getExpressionString(context, "f001 f999 f002", "f[0-9]{3}");
		assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
	}
}
