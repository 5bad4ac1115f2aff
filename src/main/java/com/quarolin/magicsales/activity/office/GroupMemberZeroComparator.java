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
     * Buckets by the first non-blank character, upper-cased, and anything outside A–Z becomes "#".
     * The name must contain a non-blank character, or substring throws.
     */
    private String getFirstLetter(String realUserName)
    {
        String s = realUserName.trim().substring(0, 1).toUpperCase();
        if (!s.matches("[A-Z]"))
        {
            s = "#";
        }
        return s;
    }

    /**
     * Only initials of the group names are compared, so "Li" and "Lu" compare equal. A "#" name
     * goes after a lettered one.
     */
    public int compareByPinyin(UserGroupInfo friendinfo, UserGroupInfo friendinfo1)
    {
        String s = PinyinHelper.getInstance().toPinyin(friendinfo.getXhGroupName());
        String s1 = PinyinHelper.getInstance().toPinyin(friendinfo1.getXhGroupName());
        String s2 = getFirstLetter(s);
        String s3 = getFirstLetter(s1);
        int i;
        if (s2.equals(s3))
        {
            i = 0;
        } else
        if (s2.equals("@") || s3.equals("#"))
        {
            i = -1;
        } else
        if (s2.equals("#") || s3.equals("@"))
        {
            i = 1;
        } else
        {
            i = s2.compareTo(s3);
        }
        return i;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByPinyin((UserGroupInfo)obj, (UserGroupInfo)obj1);
    }
}
