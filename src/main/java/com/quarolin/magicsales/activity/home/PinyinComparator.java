/*
 * Orders user groups by the first letter of the pinyin form of their names. Groups whose initial
 * is not A to Z come after the lettered ones.
 */
package com.quarolin.magicsales.activity.home;

import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

public class PinyinComparator implements Comparator
{
    final SingleSelectionActivity activity;

    public PinyinComparator(SingleSelectionActivity activity)
    {
        super();
        this.activity = activity;
    }

    private String initialOf(String s)
    {
        // Takes the first character after trimming, so a blank or empty string makes substring
        // throw; any character outside A to Z maps to #.
        s = s.trim().substring(0, 1).toUpperCase();
        if (!s.matches("[A-Z]"))
        {
            return "#";
        } else
        {
            return s;
        }
    }

    public int compareGroups(UserGroupInfo group1, UserGroupInfo group2)
    {
        String initial = initialOf(PinyinHelper.getInstance().toPinyin(group1.getXhGroupName()));
        String initial1 = initialOf(PinyinHelper.getInstance().toPinyin(group2.getXhGroupName()));
        // Since initialOf only yields A to Z or #, the result works out as follows: # against #
        // gives 0, and a letter against # gives -1. # against a letter gives 1, and two letters
        // compare alphabetically, so B sorts before D.
        if (!initial.equals("@") && !initial1.equals("#"))
        {
            if (initial.equals("#") || initial1.equals("@"))
            {
                return 1;
            } else
            {
                return initial.compareTo(initial1);
            }
        } else
        {
            return initial.equals(initial1) ? 0 : -1;
        }
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareGroups((UserGroupInfo)o1, (UserGroupInfo)o2);
    }
}
