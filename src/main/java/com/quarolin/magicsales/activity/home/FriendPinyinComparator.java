package com.quarolin.magicsales.activity.home;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.Comparator;

/**
 * Orders friends by the first letter of the pinyin of their real name, putting names that do not
 * start with A–Z under "#" after all letters. compare casts both arguments to FriendInfo and
 * delegates to compareFriends, which reduces each name to a one-character key.
 */
public class FriendPinyinComparator implements Comparator {
	final EditParticipantActivity2 activity;

	public FriendPinyinComparator(EditParticipantActivity2 activity) {
		this.activity = activity;
	}

    /** 根据首字符是否为字母设置组名 */
    private String getSortKey(String sortKeyString) {
        // The trimmed pinyin must be non-empty or substring throws; a lower-case first letter is
        // upper-cased before it is matched.
        String key = sortKeyString.trim().substring(0, 1).toUpperCase();
        return key.matches("[A-Z]") ? key : "#";
    }

    public int compareFriends(FriendInfo a, FriendInfo b) {
        String sa = PinyinHelper.getInstance().toPinyin(a
                .getXhRealUserName());
        String sb = PinyinHelper.getInstance().toPinyin(
                b.getXhRealUserName());
        String sortA = getSortKey(sa), sortB = getSortKey(sb);
        // Friends with the same key compare equal, so order within a letter group is not decided
        // here. Keys are only letters or "#", so "#" against "A" returns 1 and "A" against "#"
        // returns -1, putting "#" last.
        if (sortA.equals(sortB)) {
            return 0;
        }
        if (!sortA.equals("@") && !sortB.equals("#")) {
            if (!sortA.equals("#") && !sortB.equals("@")) {
                return sortA.compareTo(sortB);
            } else {    // >0 的结果，#会被放到后面
                return 1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int compare(Object a, Object b) {
        return compareFriends((FriendInfo) a, (FriendInfo) b);
    }
}
