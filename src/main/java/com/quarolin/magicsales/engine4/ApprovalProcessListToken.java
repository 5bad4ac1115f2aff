/*
 * Subclasses Gson's TypeToken so getType() yields ArrayList<ApprovalProcess>; ApprovalEngine uses
 * it to deserialize process lists.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.ApprovalProcess;

import java.util.ArrayList;

class ApprovalProcessListToken extends TypeToken<ArrayList<ApprovalProcess>> {

	final ApprovalEngine approvalEngine;

	ApprovalProcessListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
