/*
 * Orders UserGroupInfo objects by XhCreateDateTime, parsed with the pattern yyyy-MM-dd HH:mm:ss,
 * in ascending order. If an entry or its text is null, or the text fails to parse, it has no date
 * and sorts first. Two undated entries compare as equal, returning 0. compare casts both
 * arguments, so anything that is not a UserGroupInfo throws ClassCastException.
 */
package com.quarolin.magicsales.sqlite;

import com.quarolin.magicsales.bean.UserGroupInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class UserGroupCreateDateComparatorAlt implements Comparator {
  final ChatDbOperate owner;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	UserGroupCreateDateComparatorAlt(ChatDbOperate owner) {
  	this.owner = owner;
  }

  private Date parseCreateDate(UserGroupInfo user) {
		Date d = null;
		if(user != null && user.getXhCreateDateTime() != null) {
			try {
				d = dateFormat.parse(user.getXhCreateDateTime());
			} catch (ParseException e) {
			}
		}
		return d;
	}
	
	public int compareCreateDates(UserGroupInfo u1, UserGroupInfo u2) {
		int ret = 0;
		Date d1 = parseCreateDate(u1), d2 = parseCreateDate(u2);
		if(d1 == null && d2 == null) {
			ret = 0;
		} else if(d1 == null) {
			ret = -1;
		} else if(d2 == null) {
			ret = 1;
		}  else {
			ret = d1.compareTo(d2);
		}
		return ret;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareCreateDates((UserGroupInfo)obj1, (UserGroupInfo)obj2);
	}
}
