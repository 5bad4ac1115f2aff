/*
 * Caches chart points per user, where each point pairs FloatValue1 with WinRate. Writes and
 * deletes go through the content resolver under the ChartData path. Both queries instead open
 * MagicSalesDatabaseHelper directly, run raw SQL against the ChartData table and close the
 * database before returning. Because the two routes must see the same table, the provider's
 * ChartData URIs and the helper's ChartData table have to stay in agreement. Rows are tagged with
 * the owning UserGuid, and every query and delete filters on it.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.quarolin.magicsales.bean.crm.ChartData2;

import java.util.ArrayList;

public class ChartDataProvider {
  /**
   * Used only for the insert and delete URIs. The two queries bypass it.
   */
  private ContentResolver resolver;
  private String tag = "ChartDataOperater";
  /**
   * Kept so that each query can build its own database helper.
   */
  private Context context;

  public ChartDataProvider(Context context) {
    this.context = context;
    resolver = context.getContentResolver();
  }

  /**
   * chartDataList must not be null, because size() is called on it directly. Each element becomes
   * a separate resolver insert with the given userGuid added, so n points cost n provider calls.
   */
  public void insertAll(String userGuid, ArrayList<ChartData2> chartDataList) {
    ContentValues cv = null;
    int size = chartDataList.size();
    for (int i = 0; i < size; i++) {
      cv = new ContentValues();
      ChartData2 chartData = chartDataList.get(i);
      cv.put("PKGuid", chartData.getPKGuid());
      cv.put("PKName", chartData.getPKName());
      cv.put("DateTimeValue1", chartData.getDateTimeValue1());
      cv.put("FloatValue1", chartData.getFloatValue1());
      cv.put("oGuid", chartData.getoGuid());
      cv.put("oName", chartData.getoName());
      cv.put("BusinessOptionGuid", chartData.getBusinessOptionGuid());
      cv.put("BusinessOptionName", chartData.getBusinessOptionName());
      cv.put("WinRate", chartData.getWinRate());
      cv.put("CustomerName", chartData.getCustomerName());
      cv.put("XhGroupGuid", chartData.getXhGroupGuid());
      cv.put("UserGuid", userGuid);
      resolver.insert(Uri.parse("content://com.quarolin.magicsales/"
          + "ChartData/insert"), cv);
    }
  }

  /**
   * Returns points whose FloatValue1 lies in [startX, endX] and whose WinRate lies in [startY,
   * endY]. Both ranges include their bounds. For example, startX 100 and endX 200 keep a point at
   * 200 but drop one at 200.5. The result is never null and is empty when nothing matches.
   */
  public ArrayList<ChartData2> queryByRange(String userGuid, double startX, double endX,
      double startY, double endY) {
    ArrayList<ChartData2> list = new ArrayList<ChartData2>();
    String selectSql =
        "select * from ChartData where UserGuid = ? and FloatValue1 >= ? and FloatValue1 <= ?"
            + " and WinRate >= ? and WinRate <= ?";
    SQLiteDatabase db = new MagicSalesDatabaseHelper(context).getReadableDatabase();
    // rawQuery takes only string arguments, so every bound is turned into text. For example, the
    // double 0.5 becomes "0.5".
    Cursor cursor = db.rawQuery(selectSql, new String[] {String.valueOf(userGuid),
        String.valueOf(startX), String.valueOf(endX), String.valueOf(startY), String.valueOf(endY)});
    while (cursor.moveToNext()) {
      ChartData2 chartData2 = new ChartData2();
      chartData2.setPKGuid(cursor.getString(cursor.getColumnIndex("PKGuid")));
      chartData2.setPKName(cursor.getString(cursor.getColumnIndex("PKName")));
      chartData2.setDateTimeValue1(cursor.getString(cursor.getColumnIndex("DateTimeValue1")));
      chartData2.setFloatValue1(cursor.getDouble(cursor.getColumnIndex("FloatValue1")));
      chartData2.setoGuid(cursor.getString(cursor.getColumnIndex("oGuid")));
      chartData2.setoName(cursor.getString(cursor.getColumnIndex("oName")));
      chartData2.setBusinessOptionGuid(cursor.getString(cursor.getColumnIndex("BusinessOptionGuid")));
      chartData2.setBusinessOptionName(cursor.getString(cursor.getColumnIndex("BusinessOptionName")));
      chartData2.setWinRate(cursor.getDouble(cursor.getColumnIndex("WinRate")));
      chartData2.setCustomerName(cursor.getString(cursor.getColumnIndex("CustomerName")));
      chartData2.setXhGroupGuid(cursor.getString(cursor.getColumnIndex("XhGroupGuid")));
      list.add(chartData2);
    }
    cursor.close();
    // The helper and database are opened per call, so both are released here after the rows are
    // copied out.
    db.close();
    return list;
  }

  /**
   * Finds points that have exactly this WinRate on the same day as createdatetime. createdatetime
   * must not be null. If it has no space, the whole string becomes the prefix.
   */
  public ArrayList<ChartData2> queryByWinRateAndDate(String userGuid, double winRate, String createdatetime) {
    ArrayList<ChartData2> list = new ArrayList<ChartData2>();
    String selectSql =
        "select * from ChartData where UserGuid = ? and WinRate = ? and DateTimeValue1 like ?";
    // matches every entry on the same day as createdatetime
    String datePattern = createdatetime.split(" ")[0] + "%";
    SQLiteDatabase db = new MagicSalesDatabaseHelper(context).getReadableDatabase();
    // The date argument is a LIKE prefix. For example, createdatetime "abc def" yields the pattern
    // "abc%", which matches any DateTimeValue1 beginning with "abc".
    Cursor cursor = db.rawQuery(selectSql,
        new String[] {String.valueOf(userGuid), String.valueOf(winRate), datePattern});
    while (cursor.moveToNext()) {
      ChartData2 chartData2 = new ChartData2();
      chartData2.setPKGuid(cursor.getString(cursor.getColumnIndex("PKGuid")));
      chartData2.setPKName(cursor.getString(cursor.getColumnIndex("PKName")));
      chartData2.setDateTimeValue1(cursor.getString(cursor.getColumnIndex("DateTimeValue1")));
      chartData2.setFloatValue1(cursor.getDouble(cursor.getColumnIndex("FloatValue1")));
      chartData2.setoGuid(cursor.getString(cursor.getColumnIndex("oGuid")));
      chartData2.setoName(cursor.getString(cursor.getColumnIndex("oName")));
      chartData2.setBusinessOptionGuid(cursor.getString(cursor.getColumnIndex("BusinessOptionGuid")));
      chartData2.setBusinessOptionName(cursor.getString(cursor.getColumnIndex("BusinessOptionName")));
      chartData2.setWinRate(cursor.getDouble(cursor.getColumnIndex("WinRate")));
      chartData2.setCustomerName(cursor.getString(cursor.getColumnIndex("CustomerName")));
      chartData2.setXhGroupGuid(cursor.getString(cursor.getColumnIndex("XhGroupGuid")));
      list.add(chartData2);
    }
    cursor.close();
    db.close();
    return list;
  }

  /**
   * Removes all chart points of the user through the resolver, for example before insertAll writes
   * a fresh set.
   */
  public void deleteByUser(String userGuid) {
    resolver.delete(Uri.parse("content://com.quarolin.magicsales/"
        + "ChartData/delete"), "UserGuid = ?", new String[] {userGuid});
  }
}
