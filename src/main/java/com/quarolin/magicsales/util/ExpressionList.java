/*
 * Builds, on first request, the fixed emoticon table that pairs each drawable resource with its
 * bracketed text code, and hands that same list to every later caller. Entries go in resource
 * order, so list index i holds the drawable f followed by i zero-padded to three digits. The list
 * runs from f000 at index 0 to f104 at index 104, 105 entries in all.
 */
package com.quarolin.magicsales.util;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.expression.Expression;

import java.util.ArrayList;
import java.util.List;

public class ExpressionList {
	/**
	 * Public and mutable: it stays null until the first getExpressions call, and because callers
	 * receive this very list, a change made through one caller is seen by every later one.
	 */
	public static List<Expression> expressions=null;
	/**
	 * Fills the list only while the field is null; once filled, or if a caller assigns the field,
	 * the stored list is returned as is, and setting it back to null makes the next call rebuild
	 * it.
	 */
	public static List<Expression> getExpressions(){
		if(expressions==null){
			expressions=new ArrayList<>();
			// Each code is the literal text token, brackets included, paired with its drawable;
			// for example "[OK]" at index 2 goes with R.drawable.f002.
			expressions.add(new Expression(R.drawable.f000, "[微笑]"));
			expressions.add(new Expression(R.drawable.f001, "[NO]"));
			expressions.add(new Expression(R.drawable.f002, "[OK]"));
			expressions.add(new Expression(R.drawable.f003, "[爱你]"));
			expressions.add(new Expression(R.drawable.f004, "[爱情]"));
			expressions.add(new Expression(R.drawable.f005, "[爱心]"));
			expressions.add(new Expression(R.drawable.f006, "[傲慢]"));
			expressions.add(new Expression(R.drawable.f007, "[白眼]"));
			expressions.add(new Expression(R.drawable.f008, "[抱拳]"));
			expressions.add(new Expression(R.drawable.f009, "[鄙视]"));
			expressions.add(new Expression(R.drawable.f010, "[闭嘴]"));
			expressions.add(new Expression(R.drawable.f011, "[便便]"));
			expressions.add(new Expression(R.drawable.f012, "[擦汗]"));
			expressions.add(new Expression(R.drawable.f013, "[菜刀]"));
			expressions.add(new Expression(R.drawable.f014, "[差劲]"));
			expressions.add(new Expression(R.drawable.f015, "[吹嘘]"));
			expressions.add(new Expression(R.drawable.f016, "[呲牙]"));
			expressions.add(new Expression(R.drawable.f017, "[大哭]"));
			expressions.add(new Expression(R.drawable.f018, "[蛋糕]"));
			expressions.add(new Expression(R.drawable.f019, "[刀]"));
			expressions.add(new Expression(R.drawable.f020, "[得意]"));
			expressions.add(new Expression(R.drawable.f021, "[凋谢]"));
			expressions.add(new Expression(R.drawable.f022, "[发呆]"));
			expressions.add(new Expression(R.drawable.f023, "[发抖]"));
			expressions.add(new Expression(R.drawable.f024, "[发怒]"));
			expressions.add(new Expression(R.drawable.f025, "[饭]"));
			expressions.add(new Expression(R.drawable.f026, "[飞吻]"));
			expressions.add(new Expression(R.drawable.f027, "[奋斗]"));
			expressions.add(new Expression(R.drawable.f028, "[疯了]"));
			expressions.add(new Expression(R.drawable.f029, "[尴尬]"));
			expressions.add(new Expression(R.drawable.f030, "[勾引]"));
			expressions.add(new Expression(R.drawable.f031, "[鼓掌]"));
			expressions.add(new Expression(R.drawable.f032, "[哈欠]"));
			expressions.add(new Expression(R.drawable.f033, "[害羞]"));
			expressions.add(new Expression(R.drawable.f034, "[憨笑]"));
			expressions.add(new Expression(R.drawable.f035, "[坏笑]"));
			expressions.add(new Expression(R.drawable.f036, "[回头]"));
			expressions.add(new Expression(R.drawable.f037, "[饥饿]"));
			expressions.add(new Expression(R.drawable.f038, "[激动]"));
			expressions.add(new Expression(R.drawable.f039, "[紧箍咒]"));
			expressions.add(new Expression(R.drawable.f040, "[惊恐]"));
			expressions.add(new Expression(R.drawable.f041, "[惊讶]"));
			expressions.add(new Expression(R.drawable.f042, "[咖啡]"));
			expressions.add(new Expression(R.drawable.f043, "[磕头]"));
			expressions.add(new Expression(R.drawable.f044, "[可怜]"));
			expressions.add(new Expression(R.drawable.f045, "[抠鼻]"));
			expressions.add(new Expression(R.drawable.f046, "[骷髅]"));
			expressions.add(new Expression(R.drawable.f047, "[酷]"));
			expressions.add(new Expression(R.drawable.f048, "[快哭了]"));
			expressions.add(new Expression(R.drawable.f049, "[困]"));
			expressions.add(new Expression(R.drawable.f050, "[篮球]"));
			expressions.add(new Expression(R.drawable.f051, "[冷汗]"));
			// Inserting or reordering entries shifts every later index, so anything that stores a
			// position instead of the text code would then reach a different image.
			expressions.add(new Expression(R.drawable.f052, "[礼物]"));
			expressions.add(new Expression(R.drawable.f053, "[流汗]"));
			expressions.add(new Expression(R.drawable.f054, "[流泪]"));
			expressions.add(new Expression(R.drawable.f055, "[玫瑰]"));
			expressions.add(new Expression(R.drawable.f056, "[难过]"));
			expressions.add(new Expression(R.drawable.f057, "[怄火]"));
			expressions.add(new Expression(R.drawable.f058, "[啤酒]"));
			expressions.add(new Expression(R.drawable.f059, "[瓢虫]"));
			expressions.add(new Expression(R.drawable.f060, "[撇嘴]"));
			expressions.add(new Expression(R.drawable.f061, "[乒乓球]"));
			expressions.add(new Expression(R.drawable.f062, "[强]"));
			expressions.add(new Expression(R.drawable.f063, "[敲打]"));
			expressions.add(new Expression(R.drawable.f064, "[亲亲]"));
			expressions.add(new Expression(R.drawable.f065, "[糗大了]"));
			expressions.add(new Expression(R.drawable.f066, "[群头]"));
			expressions.add(new Expression(R.drawable.f067, "[弱]"));
			expressions.add(new Expression(R.drawable.f068, "[色]"));
			expressions.add(new Expression(R.drawable.f069, "[闪电]"));
			expressions.add(new Expression(R.drawable.f070, "[胜利]"));
			expressions.add(new Expression(R.drawable.f071, "[衰]"));
			expressions.add(new Expression(R.drawable.f072, "[睡]"));
			expressions.add(new Expression(R.drawable.f073, "[太阳]"));
			expressions.add(new Expression(R.drawable.f074, "[调皮]"));
			expressions.add(new Expression(R.drawable.f075, "[跳绳]"));
			expressions.add(new Expression(R.drawable.f076, "[跳跳]"));
			expressions.add(new Expression(R.drawable.f077, "[跳舞]"));
			expressions.add(new Expression(R.drawable.f078, "[偷笑]"));
			expressions.add(new Expression(R.drawable.f079, "[投降]"));
			expressions.add(new Expression(R.drawable.f080, "[吐]"));
			expressions.add(new Expression(R.drawable.f081, "[左哼哼]"));
			expressions.add(new Expression(R.drawable.f082, "[委屈]"));
			expressions.add(new Expression(R.drawable.f083, "[握手]"));
			expressions.add(new Expression(R.drawable.f084, "[舞蹈]"));
			expressions.add(new Expression(R.drawable.f085, "[西瓜]"));
			expressions.add(new Expression(R.drawable.f086, "[吓]"));
			expressions.add(new Expression(R.drawable.f087, "[心碎]"));
			expressions.add(new Expression(R.drawable.f088, "[嘘]"));
			expressions.add(new Expression(R.drawable.f089, "[疑问]"));
			expressions.add(new Expression(R.drawable.f090, "[阴险]"));
			expressions.add(new Expression(R.drawable.f091, "[拥抱]"));
			expressions.add(new Expression(R.drawable.f092, "[悠闲]"));
			expressions.add(new Expression(R.drawable.f093, "[右哼哼]"));
			expressions.add(new Expression(R.drawable.f094, "[愉快]"));
			expressions.add(new Expression(R.drawable.f095, "[月亮]"));
			expressions.add(new Expression(R.drawable.f096, "[晕]"));
			expressions.add(new Expression(R.drawable.f097, "[再见]"));
			expressions.add(new Expression(R.drawable.f098, "[炸弹]"));
			expressions.add(new Expression(R.drawable.f099, "[咒骂]"));
			expressions.add(new Expression(R.drawable.f100, "[猪头]"));
			expressions.add(new Expression(R.drawable.f101, "[抓狂]"));
			expressions.add(new Expression(R.drawable.f102, "[转圈]"));
			expressions.add(new Expression(R.drawable.f103, "[足球]"));
			// Last entry, at index 104, which makes 105 entries.
			expressions.add(new Expression(R.drawable.f104, "[嘴唇]"));		
		}
		return expressions;
	}
}
