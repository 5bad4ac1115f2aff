/*
 * Subclasses Gson's TypeToken so getType() yields ArrayList<ApprovalBusinessColumn>, letting
 * ApprovalEngine deserialize a Results array into column objects rather than generic maps.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

import java.util.ArrayList;

class ApprovalBusinessColumnListToken extends TypeToken<ArrayList<ApprovalBusinessColumn>> {

	final ApprovalEngine approvalEngine;

	ApprovalBusinessColumnListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
