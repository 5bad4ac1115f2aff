/*
 * Click listener that closes the CompanyClause activity it was built with, whatever view was
 * clicked.
 */
package com.quarolin.magicsales.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CompanyClauseFinishListener implements OnClickListener {
	final CompanyClause activity;

	CompanyClauseFinishListener(CompanyClause activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
