/*
 * Subclasses Gson's TypeToken so getType() yields ArrayList<ApprovalDetail>; ApprovalEngine uses
 * it to deserialize the detail Results array.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.ApprovalDetail;

import java.util.ArrayList;

class ApprovalDetailListToken extends TypeToken<ArrayList<ApprovalDetail>> {

	final ApprovalEngine approvalEngine;

	ApprovalDetailListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
