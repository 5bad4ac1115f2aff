/*
 * Orders FriendInfo entries by the first letter of the string PinyinHelper returns for each real
 * name. Initials outside A to Z become "#" and sort after the letters. Only initials are compared,
 * so a stable Collections.sort keeps the incoming order within each letter.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

public class GroupMemberOneComparator implements Comparator
{
    final GroupMemberOneActivity activity;

    public GroupMemberOneComparator(GroupMemberOneActivity activity) {
        this.activity=activity;
    }

    /**
     * The input must be non-null and not blank, since substring(0, 1) on an empty trimmed string
     * throws.
     */
    private String getFirstLetter(String realUserName)
    {
        String letter = realUserName.trim().substring(0, 1).toUpperCase();
        if (!letter.matches("[A-Z]"))
        {
            letter = "#";
        }
        return letter;
    }

    public int compareByPinyin(FriendInfo lhs, FriendInfo rhs)
    {
        String lhsPinyin = PinyinHelper.getInstance().toPinyin(lhs.getXhRealUserName());
        String rhsPinyin = PinyinHelper.getInstance().toPinyin(rhs.getXhRealUserName());
        String lhsInitial = getFirstLetter(lhsPinyin);
        String rhsInitial = getFirstLetter(rhsPinyin);
        int i;
        // For example, "Z" against "#" gives -1 and "#" against "A" gives 1. Two "#" initials
        // reach compareTo and give 0.
        if (lhsInitial.equals("@") || rhsInitial.equals("#") && !lhsInitial.equals("#"))
        {
            i = -1;
        } else
        if (lhsInitial.equals("#") && !rhsInitial.equals("#") || rhsInitial.equals("@"))
        {
            i = 1;
        } else
        {
            i = lhsInitial.compareTo(rhsInitial);
        }
        return i;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareByPinyin((FriendInfo)lhs, (FriendInfo)rhs);
    }
}
