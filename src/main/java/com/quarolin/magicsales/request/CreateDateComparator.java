/*
 * Orders UserGroupInfo entries by their creation time, which is parsed from text in a
 * year-to-second pattern. In an ascending sort, entries whose time is missing or cannot be parsed
 * come before every dated entry.
 */
package com.quarolin.magicsales.request;

import com.quarolin.magicsales.bean.UserGroupInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class CreateDateComparator implements Comparator {
	SimpleDateFormat sdf;

	CreateDateComparator() {
		// One SimpleDateFormat is kept and reused by every comparison made with this comparator
		// instead of being built per call.
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	private Date parseCreateDate(UserGroupInfo info) {
		Date infoDateTime = null;
		if (info != null && info.getXhCreateDateTime() != null) {
			try {
				// Text that does not match the pattern leaves the result null, so
				// compareCreateDate treats it the same as a missing time.
				infoDateTime = sdf.parse(info.getXhCreateDateTime());
			} catch (ParseException e) {
			}
		}
		return infoDateTime;
	}

	public int compareCreateDate(UserGroupInfo i1, UserGroupInfo i2) {
		Date d1 = parseCreateDate(i1);
		Date d2 = parseCreateDate(i2);
		if (d1 == null && d2 == null) {
			return 0;
		} else if (d1 == null) {
			return -1;
		}
		// Example: d1 null and d2 set returns -1 above, while d1 set and d2 null returns 1 here,
		// so undated items sort first.
		return d2 != null ? d1.compareTo(d2) : 1;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareCreateDate((UserGroupInfo) a, (UserGroupInfo) b);
	}
}
