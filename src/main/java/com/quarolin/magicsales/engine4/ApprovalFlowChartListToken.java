/*
 * Subclasses Gson's TypeToken so getType() yields ArrayList<ApprovalFlowChart> for
 * ApprovalEngine's flow chart deserialization.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.ApprovalFlowChart;

import java.util.ArrayList;

class ApprovalFlowChartListToken extends
		TypeToken<ArrayList<ApprovalFlowChart>> {

	final ApprovalEngine approvalEngine;

	ApprovalFlowChartListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
