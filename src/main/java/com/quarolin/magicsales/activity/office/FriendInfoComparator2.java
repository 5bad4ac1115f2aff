/*
 * Orders FriendInfo entries by the first letter of the pinyin form of their real name, and places
 * entries that do not start with a Latin letter after all letters.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;
import java.util.Locale;

public class FriendInfoComparator2 implements Comparator {
    public FriendInfoComparator2(AddressBookExportActivity activity){
        this.activity=activity;
    }
    final AddressBookExportActivity activity;
    private String getInitial(String source){

        // The trimmed source needs at least one character, since substring(0, 1) throws on an
        // empty string; a digit or symbol such as "3" maps to "#".
        String tempResult = source.trim().substring(0, 1).toUpperCase(Locale.getDefault());
        if (tempResult.matches("[A-Z]")){
            return tempResult;
        }

        return "#";
    }
    public int compareByInitial(FriendInfo u1, FriendInfo u2) {
        String u1PinyinInitial = PinyinHelper.getInstance().toPinyin(u1.getXhRealUserName());
        String u2PinyinInitial = PinyinHelper.getInstance().toPinyin(u2.getXhRealUserName());

        String u1Initial = getInitial(u1PinyinInitial);
        String u2Initial = getInitial(u2PinyinInitial);
        if(u1Initial.equals(u2Initial)){
            return 0;
        }
        if(u1Initial.equals("@")||u2Initial.equals("#")){
            return -1;
        }

        // For the initials "#" and "B", the "#" side returns 1 here, so "#" entries sort after
        // every letter; entries with the same initial compare equal whatever the rest of the name.
        if(u1Initial.equals("#")||u2Initial.equals("@")){
            return 1;
        }
        return u1Initial.compareTo(u2Initial);
    }

    @Override
    public int compare(Object o1, Object o2) {
        FriendInfo u1 = (FriendInfo) o1;
        FriendInfo u2 = (FriendInfo) o2;
        return compareByInitial(u1, u2);
    }

}
