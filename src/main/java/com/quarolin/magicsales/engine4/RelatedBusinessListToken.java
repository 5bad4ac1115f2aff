package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.RelatedBusiness;

import java.util.ArrayList;

/**
 * Gives Gson the ArrayList<RelatedBusiness> element type for getRelatedBusinesses.
 */
class RelatedBusinessListToken extends TypeToken<ArrayList<RelatedBusiness>> {

	final ApprovalEngine approvalEngine;

	RelatedBusinessListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
