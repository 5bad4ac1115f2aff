/*
 * Orders user groups by the first letter of the pinyin form of their group names, so groups fall
 * into alphabetical sections. Names whose first pinyin character is not A to Z share the "#"
 * section, which sorts after every lettered one. Groups in the same section compare as equal.
 */
package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

public class ScreenGroupComparator implements Comparator<UserGroupInfo> {
    final ScreenGroupActivity activity;
    public ScreenGroupComparator(ScreenGroupActivity parent) {
        activity = parent;
    }
    /**取汉字的首字母*/
    private String firstLetter(String data) {
        // Throws if the trimmed pinyin string is empty, since substring(0, 1) needs at least one
        // character.
        String first = data.trim().substring(0, 1);
        first = first.toUpperCase();
        if (!first.matches("[A-Z]")) { 
            first = "#";
        }
        return first;
    }
    public int compareGroups(UserGroupInfo group1, UserGroupInfo group2) {
        String pinyin1 = PinyinHelper.getInstance().toPinyin(group1.getXhGroupName());
        String pinyin2 = PinyinHelper.getInstance().toPinyin(group2.getXhGroupName());
        String firstStr1 = firstLetter(pinyin1);
        String firstStr2 = firstLetter(pinyin2);
        if (firstStr1.equals(firstStr2)) {
            return 0;
        } else if (firstStr1.equals("@") || firstStr2.equals("#")) {
            return -1;
        } else if (firstStr1.equals("#") || firstStr2.equals("@")) {
            return 1;
        } else {
            return firstStr1.compareTo(firstStr2);
        }
    }
	@Override
	public int compare(UserGroupInfo group1, UserGroupInfo group2) {
		return compareGroups(group1 ,group2);
	}

}
