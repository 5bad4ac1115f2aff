/*
 * Supplies ReportDetail as a Gson Type for getReportDetail's single-object deserialization.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.ReportDetail;

class ReportDetailToken extends TypeToken<ReportDetail> {

}
