/*
 * Orders user groups by the first letter of the pinyin form of their names. Names whose first
 * character is not A–Z after uppercasing go under "#", which sorts after every letter. Only that
 * one letter is compared, so groups that share it compare equal and keep their relative order
 * under a stable sort such as Collections.sort.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

public class GroupNameComparator implements Comparator {
	public GroupNameComparator(GroupMemberActivity activity) {

		this.activity = activity;
    }

	private final GroupMemberActivity activity;

	private String toSortLetter(String name) {
		// Takes the first non-space character in upper case. The name must not be empty or blank,
		// because substring(0, 1) throws on an empty string.
		String word = name.trim().substring(0, 1).toUpperCase();
		String digit = "[A-Z]";
		String other = "#"; // 其他类型
		if (!word.matches(digit)) {
			word = other;
		}
		return word;
	}

	public int compareByName(UserGroupInfo lhs, UserGroupInfo rhs) {
		String name1 = PinyinHelper.getInstance().toPinyin(lhs.getXhGroupName());
		String name2 = PinyinHelper.getInstance().toPinyin(rhs.getXhGroupName());
		String sortLetter1 = toSortLetter(name1);
		String sortLetter2 = toSortLetter(name2);
		if (sortLetter1.equals(sortLetter2)) {
			return 0;
		} else if (sortLetter1.equals("@") || sortLetter2.equals("#")) {
			return -1;
		} else if (sortLetter1.equals("#") || sortLetter2.equals("@")) {
			return 1;
		} else {
			// Example: the sort letters "L" and "Z" give 'L' - 'Z' = 76 - 90 = -14, so L comes
			// first.
			return sortLetter1.compareTo(sortLetter2);
		}
	}

	@Override
	public int compare(Object object1, Object object2) {

		return compareByName((UserGroupInfo) object1, (UserGroupInfo) object2);
	}
}
