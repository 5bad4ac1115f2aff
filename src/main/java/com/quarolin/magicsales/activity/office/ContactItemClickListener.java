/*
 * Loads one page of an approval's detail into ApprovalDetailActivity and switches the screen
 * between its content and empty states. runInBackground fetches the detail for instanceGuid with
 * the activity's pageIndex and pageSize. showDetail, run from onPostExecute, shows the no-message
 * layout when the result is null, or shows the scroll view and comment area and fills them. When
 * the activity's loading flag is set, it also queues a scroll to the bottom.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class ContactItemClickListener extends BackgroundTask<Void, Void, Void> {

	final ApprovalDetailActivity activity;

	ContactItemClickListener(ApprovalDetailActivity activity,
			final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(final Void... params) {
		ApprovalEngine engine = new ApprovalEngine();
		// Overwrites any earlier detail, so a failed load (null) replaces old content with the
		// empty state.
		activity.approvalDetail = engine.getApprovalDetail(
				activity.instanceGuid, activity.pageIndex, activity.pageSize);

		return super.runInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected void showDetail(Void result) {
		if (activity.approvalDetail == null) {
			activity.noMessageLayout.setVisibility(View.VISIBLE);
			activity.detailScrollView.setVisibility(View.GONE);
			activity.commentLayout.setVisibility(View.GONE);
		} else {
			activity.noMessageLayout.setVisibility(View.GONE);
			activity.detailScrollView.setVisibility(View.VISIBLE);
			activity.commentLayout.setVisibility(View.VISIBLE);

			activity.showApprovalDetail();
		}
		activity.loadingBar.setVisibility(View.GONE);
		// The scroll is posted through the handler instead of run now, so it takes effect after
		// the content set just above. Clearing the flag limits it to once per flagged load.
		if (activity.loading) {
			activity.handler.post(new InviteSuccessClickListener(this));
			activity.loading = false;
		}

		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showDetail(result);
	}

}
