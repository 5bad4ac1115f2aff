/*
 * Formats and parses dates with SimpleDateFormat and Calendar in the default time zone, building a
 * new formatter on every call so no formatter state is shared between calls. The parsing helpers
 * report failure in different ways: some return null, some -1 and some an empty string.
 * resolveRelativeTime builds on parseDateTimeMillis and formatFullDateTime. formatRelativeDate
 * builds on formatTimeOfDay and formatDateTimeShort, and formatRelativeTime builds on
 * relativeDayName and convertDateFormat.
 */
package com.quarolin.magicsales.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

	/**
	 * 获取当前时间
	 */
	public static String currentDateTime(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date new_date = new Date();
		return formatter.format(new_date);
	}
	
	/**
	 * 获取当前日期若干天后的日期
	 */
	public static String getDateAfterDays(int days) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// A negative days value moves back in time. The date-time is formatted in full and then
		// split at the space, so only the "yyyy-MM-dd" part is returned.
		calendar.add(Calendar.DATE, days);
		String str_date = formatter.format(calendar.getTime());
		String[] str_list = str_date.split(" ");

		return str_list[0];
	}
	
	/** 格式化日期时间（两位年份） */
	public static String formatDateTimeShort(long datetime) {
		return new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date(
				datetime));
	}
	
	/**
	* 根据时间得出是星期几
	*/
	public static String getChineseWeekday(String pTime) {
       String Week = "";
           
       String trueDate = pTime;
       
       Date date = null;

       // DateFormat.parse does not need to consume the whole string, so an input with a trailing
       // time such as "yyyy-MM-dd HH:mm" still parses by its date part.
       SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

       try {
           date = format.parse(trueDate);
       } catch (ParseException e) {
           e.printStackTrace();
       }       

       if (date == null) {
           return "";
       }

       Calendar c = Calendar.getInstance();
       c.setTime(date);
       // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the switch maps each value to a
       // one-character weekday name.
       int weekday = c.get(Calendar.DAY_OF_WEEK);

       switch (weekday) {
           case 1:
               Week = "日";
               break;
           case 2:
               Week = "一";
               break;
           case 3:
               Week = "二";
               break;
           case 4:
               Week = "三";
               break;
           case 5:
               Week = "四";
               break;
           case 6:
               Week = "五";
               break;
           case 7:
               Week = "六";
               break;
       }
       return Week;
	}
	
    /**
     * Any failure returns null, including a null or unparseable pTime or an invalid pattern,
     * because every exception is caught.
     */
    public static String convertDateFormat(String pTime, String sourceFormat, String targetFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
            Date date = sdf.parse(pTime);
            sdf = new SimpleDateFormat(targetFormat);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }	
	/*
	 * 将日期格式化为yyyy-MM-dd
	 */    
    public static String formatDate(Date dateTime){   
        return new SimpleDateFormat("yyyy-MM-dd").format(dateTime);   
    }   
	
	/** 格式化周起始日期 */
	public static String formatWeekStartDate(Date date, String format, int step) {
		// The date first moves by whole weeks (step 1 is seven days forward), and then
		// set(DAY_OF_WEEK, MONDAY) picks the Monday of the calendar week that holds the shifted
		// day. Which week that is depends on the default locale's first day of the week. For a
		// Wednesday in a Monday-first locale, step 0 gives the Monday two days earlier.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// 取得一周的起始
		c.add(Calendar.DATE, 7 * step);
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		return new SimpleDateFormat(format).format(c.getTime());
	}

	
	/**
	 * 解析日期 
	 */
	public static Date parseDateWithPattern(String dateText, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			date = formatter.parse(dateText);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return date;
	}
	
	/** 解析日期时间 */
	public static long parseDateTimeMillis(String datetime) {
		// -1 signals a parse failure. Text after the minutes is ignored, so an input ending
		// "10:30:45" yields 10:30:00.
		long result = -1;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			result = sdf.parse(datetime).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 格式化日期时间 */
	public static String formatDateTime(long datetime) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(
				datetime));
	}
	
    /** 解析相对时间 */
    public static String resolveRelativeTime(String relativeTime, String nowDate) {
    	Logger.info("TimeUtil", "time: "+nowDate);
    	// These products are computed in int arithmetic before widening to long. The largest,
    	// seven days, is 604,800,000 ms, which stays below Integer.MAX_VALUE.
    	long OneHour = 3600 * 1000;
    	long ThreeHour = 3600 * 1000 * 3;
    	long OneDay = 3600 * 1000 * 24;
    	long TwoDay = 3600 * 1000 * 24 * 2;
    	long SevenDay = 3600 * 1000 * 24 * 7;
        String remindDate = "";
        if (relativeTime.equals("1小时之后")){
        	long result = parseDateTimeMillis(nowDate) + OneHour;
        	remindDate = formatFullDateTime(result);
        }
        else if (relativeTime.equals("3小时之后"))
        {	        	
        	long result = parseDateTimeMillis(nowDate) + ThreeHour;
        	remindDate = formatFullDateTime(result);
        }
        else if (relativeTime.equals("明天"))
        {
        	long result = parseDateTimeMillis(nowDate) + OneDay;
        	remindDate = formatFullDateTime(result);	        	
        }
        else if (relativeTime.equals("后天"))
        {
        	long result = parseDateTimeMillis(nowDate) + TwoDay;
        	remindDate = formatFullDateTime(result);

        }
        else if (relativeTime.equals("7天之后"))
        {
        	long result = parseDateTimeMillis(nowDate) + SevenDay;
        	remindDate = formatFullDateTime(result);
        }
        return remindDate;
    }
    
	
	/**
	  * 获取日期是星期几，日期为空时取当前日期
	  */
	  public static String getWeekdayName(Date date) {
		// A null date falls back to the current date. DAY_OF_WEEK values 1 to 7 index the array
		// from 0, with Sunday first.
		String[] weeks = new String[] {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"} ;
		Calendar calendar = Calendar.getInstance();
		if(date != null){
			calendar.setTime(date);
		}
		int weekday = calendar.get(Calendar.DAY_OF_WEEK);
		return weeks[(weekday > 0 ? weekday - 1 : 0)];
	}

	/**
	 * 格式化周结束日期
	 */
	public static String formatWeekEndDate(Date date, String format, int weekNumber){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// The date moves one week past the target week and then lands on the Sunday of the
		// calendar week holding that shifted day. The first day of the week comes from the default
		// locale, so with Sunday-first weeks, a Wednesday with weekNumber 0 gives the Sunday four
		// days later.
		calendar.add(Calendar.DATE, 7*weekNumber+7);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return new SimpleDateFormat(format).format(calendar.getTime());
	}	
	
	public static long parseDateMillis(String date) {
		// -1 signals a parse failure. A successful parse gives local midnight of that date in
		// milliseconds.
		long result = -1;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			result = sdf.parse(date).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}	
	/** 格式化日期时间 */
	public static String formatFullDateTime(long datetime) {
		// DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, which is
		// why a Long works here in place of a Date.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(
				datetime));
	}	
	
	/**
	 * 获取指定日期N个月后的日期
	 */
	public static String formatMonthOffset(Date d, String fmt, int step) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// Calendar.add clamps the day of the month when the target month is shorter. For example,
		// the 31st plus one month into a 30-day month gives the 30th.
		c.add(Calendar.MONTH, step);
		return new SimpleDateFormat(fmt).format(c.getTime());
	}
	    
    /**
     * Returns null when parsing fails for any reason, including a null string or an invalid
     * pattern.
     */
    public static Date parseDateOrNull(String strDate, String pattern){
    	// 解析日期
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
    	Date date = null;
    	try{
    		date = simpleDateFormat.parse(strDate);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return date;
    }
    
    // 格式化时分
    public static String formatTimeOfDay(long datetime){
    	return new SimpleDateFormat("HH:mm").format(new Date(datetime));
    }
    
    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" value and reformats it as the date plus the locale's
     * weekday text. Any failure returns the empty string.
     */
    public static String formatWeekdayChinese(String strDateTime) {
    	String result = "";
    	try {
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    		Date date = sdf.parse(strDateTime);
    		sdf.applyPattern("yyyy-MM-dd E");
    		// If the locale's weekday text contains 周, it is replaced with 星期 so the result uses
    		// the same naming style as getWeekdayName.
    		result = sdf.format(date).contains("周")?sdf.format(date).replace("周", "星期"):sdf.format(date);
		} catch (Exception e) {
		}
    	return result;
    }
  
    /**
     * 判断当前日期是否是今天或者昨天
     * @return today:今天，yesterday:昨天
     */
    public static String relativeDayName(String dateText, String pattern) {
    	String result = "";
		try {
			Calendar c = Calendar.getInstance();
			int today = c.get(Calendar.DAY_OF_YEAR);
			int todayYear = c.get(Calendar.YEAR);
			c.add(Calendar.DATE, -1);
			int yesterday = c.get(Calendar.DAY_OF_YEAR);
			int yesterdayYear = c.get(Calendar.YEAR);
			
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			Date date = sdf.parse(dateText);
			c.setTime(date);
			int monthinyear = c.get(Calendar.DAY_OF_YEAR);
			if (monthinyear == today && c.get(Calendar.YEAR) == todayYear) {
				result = "today";
			} else if (monthinyear == yesterday && c.get(Calendar.YEAR) == yesterdayYear) {
				result = "yesterday";
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
    }
    
	/** 格式化日期 */
	public static String formatRelativeDate(long date) {
		// Compares calendar dates: today, the day before or two days before gives 今天, 昨天 or 前天
		// plus "HH:mm", anything else "yy-MM-dd HH:mm". Example: now Jan 1st, date Dec 31st gives
		// "昨天 HH:mm".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");

				Calendar c = Calendar.getInstance();//获取当前时间  
				String strShortT = simpleDateFormat.format(new Date(date));
				String strCurDay = simpleDateFormat.format(c.getTime());
				// The same Calendar is moved back one day twice, first giving yesterday's date
				// string and then the date string for the day before that.
				c.add(Calendar.DATE, -1);
				String strYesterday = simpleDateFormat.format(c.getTime());
				c.add(Calendar.DATE, -1);
				String strBefore = simpleDateFormat.format(c.getTime());
				return strShortT.equals(strCurDay) ? "今天 "
						+formatTimeOfDay(date) : (strShortT.equals(strYesterday) ? "昨天 "
								+formatTimeOfDay(date): (strShortT.equals(strBefore) ? "前天 "
										+formatTimeOfDay(date) : formatDateTimeShort(date)));
	}
	
	/**
	 * 相对时间
	 */
	public static String formatRelativeTime(String dateTime, String pattern){
		String result = "";
		String today = relativeDayName(dateTime, pattern);
		if("today".equals(today)){
			result = convertDateFormat(dateTime, pattern, "HH:mm");
		}else if("yesterday".equals(today)){
			result = "昨天 "+convertDateFormat(dateTime, pattern, "HH:mm");
		}else{
			result = convertDateFormat(dateTime, pattern, "MM-dd HH:mm");
		}
		return result;
	}
	
	/**
	 * 计算两个日期之间相差的天数   
	 * @param smdate 较小的时间 
	 * @param bdate  较大的时间 
	 * @return 相差天数 
	 */    
	public static int daysBetween(String smdate,String bdate)   
	{
		long between_days = 0;
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();   
			cal.setTime(sdf.parse(smdate));    
			long time1 = cal.getTimeInMillis();                 
			cal.setTime(sdf.parse(bdate));    
			long time2 = cal.getTimeInMillis();         
			between_days=(time2-time1)/(1000*3600*24); 
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The String round trip converts the long to an int. A value outside the int range would
		// throw NumberFormatException.
		return Integer.parseInt(String.valueOf(between_days));           
	} 
	
	/**
	 * 格式化日期时间戳
	 */
	public static String formatDayFromMillis(long millis){
		// The long is autoboxed and passed to format(Object), which reads it as epoch
		// milliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(millis);   
	}
	
	

}
