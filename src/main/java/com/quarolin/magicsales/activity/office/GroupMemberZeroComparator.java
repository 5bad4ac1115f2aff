/*
 * Orders UserGroupInfo entries by the initial of the string PinyinHelper returns for each group
 * name. Initials outside A to Z become "#" and sort after the letters. Entries with the same
 * initial compare as equal.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

public class GroupMemberZeroComparator implements Comparator
{
    final GroupMemberZeroActivity activity;
    public GroupMemberZeroComparator(GroupMemberZeroActivity activity) {
        this.activity=activity;
    }

    /**
     * The converted name must be non-null and not blank, because substring(0, 1) on an empty
     * trimmed string throws.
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

    public int compareByPinyin(UserGroupInfo lhs, UserGroupInfo rhs)
    {
        String lhsPinyin = PinyinHelper.getInstance().toPinyin(lhs.getXhGroupName());
        String rhsPinyin = PinyinHelper.getInstance().toPinyin(rhs.getXhGroupName());
        String lhsInitial = getFirstLetter(lhsPinyin);
        String rhsInitial = getFirstLetter(rhsPinyin);
        int i;
        // Equal initials are settled first, so two "#" entries give 0. Then "B" against "#" gives
        // -1 and "#" against "B" gives 1. Two letters fall back to compareTo, so "A" against "C"
        // gives -2.
        if (lhsInitial.equals(rhsInitial))
        {
            i = 0;
        } else
        if (lhsInitial.equals("@") || rhsInitial.equals("#"))
        {
            i = -1;
        } else
        if (lhsInitial.equals("#") || rhsInitial.equals("@"))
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
        return compareByPinyin((UserGroupInfo)lhs, (UserGroupInfo)rhs);
    }
}
