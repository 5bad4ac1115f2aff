/*
 * Supplies ArrayList<Report> as a runtime Type for getReports' deserialization.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.Report;

import java.util.ArrayList;

class ReportListToken extends TypeToken<ArrayList<Report>> {

}
