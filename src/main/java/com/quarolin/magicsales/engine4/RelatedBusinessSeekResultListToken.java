package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.RelatedBusinessSeekResult;

import java.util.ArrayList;

/**
 * Gives Gson the ArrayList<RelatedBusinessSeekResult> element type for searchRelatedBusinesses
 * results.
 */
class RelatedBusinessSeekResultListToken extends
		TypeToken<ArrayList<RelatedBusinessSeekResult>> {

	final ApprovalEngine approvalEngine;

	RelatedBusinessSeekResultListToken(ApprovalEngine approvalEngine) {
		super();
		this.approvalEngine = approvalEngine;
	}

}
