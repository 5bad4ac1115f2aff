package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

/**
 * Orders friends by the first letter of their name's pinyin. Names whose initial is not A-Z come
 * after all letters. Used by both ApprovalCheckUserActivity and AddressBookListActivity.
 */
public class FriendNameComparator implements Comparator {
	/**
	 * Either activity type is accepted; the comparison itself does not use it.
	 */
	final android.app.Activity activity;

	public FriendNameComparator(ApprovalCheckUserActivity activity) {
		this.activity = activity;
	}

	public FriendNameComparator(AddressBookListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The name is trimmed first, so leading spaces do not make the initial "#".
	 */
	private String getInitial(String s) {
		s = s.trim();
		String initial = s.substring(0, 1).toUpperCase();
		if (!initial.matches("[A-Z]")) {
			initial = "#";
		}

		return initial;
	}

	// first letter in upper case, or "#" when it is not A-Z
	private String getInitialLetter(String name)
	{
		String initial = name.trim().substring(0, 1).toUpperCase();
		if (!initial.matches("[A-Z]"))
			initial = "#";
		return initial;
	}

	public int compareFriends(FriendInfo friend1, FriendInfo friend2)
	{
		String name1 = PinyinHelper.getInstance().toPinyin(friend1.getXhRealUserName());
		String name2 = PinyinHelper.getInstance().toPinyin(friend2.getXhRealUserName());
		name1 = getInitialLetter(name1);
		name2 = getInitialLetter(name2);
		if ((name1.equals("@")) || (name2.equals("#")))
			return -1;
		if ((name1.equals("#")) || (name2.equals("@")))
			return 1;
		return name1.compareTo(name2);
	}

	/**
	 * Only the initial letter is compared. "Li" and "Lu" both give "L" and return 0, so their
	 * relative order is left to the sort. "Wang" against "Zhao" gives "W" before "Z", and a pinyin
	 * starting with a digit gives "#" and sorts after "Z".
	 */
	public int compareByInitial(FriendInfo f1, FriendInfo f2) {
		String name1 = PinyinHelper.getInstance().toPinyin(f1.getXhRealUserName());
		String name2 = PinyinHelper.getInstance().toPinyin(f2.getXhRealUserName());
		String initial1 = getInitial(name1);
		String initial2 = getInitial(name2);

		if (initial1.equals(initial2)) {
			return 0;
		} else if (initial1.equals("@") || initial2.equals("#")) {
			return -1;
		} else if (initial1.equals("#") || initial2.equals("@")) {
			return 1;
		} else {
			return initial1.compareTo(initial2);
		}

	}

	@Override
	public int compare(Object obj1, Object obj2) {
		// Both arguments are cast, so only FriendInfo elements can be sorted with this comparator.
		FriendInfo f1 = (FriendInfo) obj1;
		FriendInfo f2 = (FriendInfo) obj2;
		return compareByInitial(f1, f2);
	}

}
