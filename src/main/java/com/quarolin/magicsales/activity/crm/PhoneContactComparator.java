package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.bean.PhoneAddressBook;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

/**
 * Orders contacts by the sort letter of their pinyin names.
 */
public class PhoneContactComparator implements Comparator {
    final InviteFriendListActivity activity;

    public PhoneContactComparator(InviteFriendListActivity inviteActivity)
    {
        super();
        activity = inviteActivity;
    }

    public int comparePhoneBooks(PhoneAddressBook first, PhoneAddressBook second)
    {
        String s = PinyinHelper.getInstance().toPinyin(first.getRealUserName());
        String s1 = PinyinHelper.getInstance().toPinyin(second.getRealUserName());
        String s2 = activity.getSortLetter(s);
        String s3 = activity.getSortLetter(s1);
        // equal letters must compare as equal to keep the ordering consistent
        if(s2.equals(s3))
            return 0;
        // "@" sorts before every other letter and "#" after all of them, e.g. @ < A < Z < #. Other
        // letters compare as strings.
        if(s2.equals("@") || s3.equals("#"))
            return -1;
        if(s2.equals("#") || s3.equals("@"))
            return 1;
        else
            return s2.compareTo(s3);
    }

    public int compare(Object left, Object right)
    {
        return comparePhoneBooks((PhoneAddressBook)left, (PhoneAddressBook)right);
    }
}
