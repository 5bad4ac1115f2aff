/*
 * Subclasses Gson's TypeToken so getType() yields ArrayList<ApprovalType>; ApprovalEngine uses it
 * to deserialize type lists.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.ApprovalType;

import java.util.ArrayList;

class ApprovalTypeListToken extends TypeToken<ArrayList<ApprovalType>> {

	final ApprovalEngine approvalEngine;

	ApprovalTypeListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
