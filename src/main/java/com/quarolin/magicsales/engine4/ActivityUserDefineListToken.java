/*
 * Subclasses Gson's TypeToken so getType() yields the full generic type
 * ArrayList<ActivityUserDefine>, which ApprovalEngine hands to Gson.fromJson to build a typed
 * list.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.ActivityUserDefine;

import java.util.ArrayList;

class ActivityUserDefineListToken extends TypeToken<ArrayList<ActivityUserDefine>> {

	final ApprovalEngine approvalEngine;

	ActivityUserDefineListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
