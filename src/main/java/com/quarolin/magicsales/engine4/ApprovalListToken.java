/*
 * Subclasses Gson's TypeToken so getType() yields ArrayList<Approval>, which ApprovalEngine passes
 * to Gson.fromJson for approval pages.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.Approval;

import java.util.ArrayList;

class ApprovalListToken extends TypeToken<ArrayList<Approval>> {

	final ApprovalEngine approvalEngine;

	ApprovalListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
