/*
 * Orders phone contacts by the sort letter of their pinyin names, with "@" first and "#" last.
 * compare casts both arguments to PhoneAddressBook and delegates to comparePhoneBooks.
 */
package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.bean.PhoneAddressBook;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

public class PhoneContactComparator implements Comparator {
    final InviteFriendListActivity activity;

    public PhoneContactComparator(InviteFriendListActivity inviteActivity)
    {
        super();
        activity = inviteActivity;
    }

    public int comparePhoneBooks(PhoneAddressBook first, PhoneAddressBook second)
    {
        String firstPinyin = PinyinHelper.getInstance().toPinyin(first.getRealUserName());
        String secondPinyin = PinyinHelper.getInstance().toPinyin(second.getRealUserName());
        String firstLetter = activity.getSortLetter(firstPinyin);
        String secondLetter = activity.getSortLetter(secondPinyin);
        // equal letters must compare as equal to keep the ordering consistent
        if(firstLetter.equals(secondLetter))
            return 0;
        // After the equality check, an "@" or "#" on either side fixes the order: "@" against "B"
        // gives -1 and "#" against "B" gives 1. Any other pair compares as plain strings.
        if(firstLetter.equals("@") || secondLetter.equals("#"))
            return -1;
        if(firstLetter.equals("#") || secondLetter.equals("@"))
            return 1;
        else
            return firstLetter.compareTo(secondLetter);
    }

    public int compare(Object left, Object right)
    {
        return comparePhoneBooks((PhoneAddressBook)left, (PhoneAddressBook)right);
    }
}
