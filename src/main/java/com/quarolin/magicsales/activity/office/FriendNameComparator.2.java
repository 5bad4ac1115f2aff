package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

/**
 * Orders friends by the first letter of the pinyin of their real name. Names whose initial is not
 * A-Z are grouped as "#" and sort after all letters.
 */
public class FriendNameComparator
        implements Comparator {

    final AddressBookListActivity activity;
    public FriendNameComparator(AddressBookListActivity activity) {
        this.activity = activity;
    }

    // first letter in upper case, or "#" when it is not A-Z
    private String getInitialLetter(String name)
    {
        // An empty or all-space name throws StringIndexOutOfBoundsException here.
        String initial = name.trim().substring(0, 1).toUpperCase();
        if (!initial.matches("[A-Z]"))
            initial = "#";
        return initial;
    }

    public int compareFriends(FriendInfo friend1, FriendInfo friend2)
    {
        String name1 = PinyinHelper.getInstance().getPinyin(friend1.getXhRealUserName());
        String name2 = PinyinHelper.getInstance().getPinyin(friend2.getXhRealUserName());
        name1 = getInitialLetter(name1);
        name2 = getInitialLetter(name2);
        // For example, comparing "B" with "#" gives -1, so the letter comes first.
        if ((name1.equals("@")) || (name2.equals("#")))
            return -1;
        if ((name1.equals("#")) || (name2.equals("@")))
            return 1;
        return name1.compareTo(name2);
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        FriendInfo key1 = (FriendInfo) lhs;
        FriendInfo key2 = (FriendInfo) rhs;
        return compareFriends(key1, key2);
    }
}
