/*
 * Orders friends by the first letter of the pinyin form of their real user names, grouping them
 * into alphabetical sections. Names whose first pinyin character is not A to Z share the "#"
 * section, which sorts after every lettered one. Friends in the same section compare as equal.
 */
package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

public class ScreenPeopleComparator implements Comparator<FriendInfo> {
    final ScreenPeopleActivity activity;
    public ScreenPeopleComparator(ScreenPeopleActivity parent) {
        activity = parent;
    }
    /**取汉字的首字母*/
    private String firstLetter(String data) {
        // Throws if the trimmed pinyin string is empty, since substring(0, 1) needs a character.
        String first = data.trim().substring(0, 1);
        first = first.toUpperCase();
        if (!first.matches("[A-Z]")) { 
            first = "#";
        }
        return first;
    }
    public int compareFriends(FriendInfo friend1, FriendInfo friend2) {
        String pinyin1 = PinyinHelper.getInstance().toPinyin(friend1.getXhRealUserName());
        String pinyin2 = PinyinHelper.getInstance().toPinyin(friend2.getXhRealUserName());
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
    public int compare(FriendInfo friend1, FriendInfo friend2) {
        return compareFriends(friend1 ,friend2);
    }

}
