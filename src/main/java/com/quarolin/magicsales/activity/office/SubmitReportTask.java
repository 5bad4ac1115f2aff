/*
 * Runs one report update. onPreExecute shows the loading bar. The worker thread then sends the
 * report's guid, time, summary and plan text, checker, recipients and status to ReportService.
 * Finally, the UI thread hides the bar and acts on the boolean outcome stored in success.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * Sends the edited report to the server on a worker thread, then goes back to the work report
 * list once the server has saved it; a refused save stays on the editor.
 */
class SubmitReportTask extends BackgroundTask<Void, Void, Void> {
	private final EditReportActivity activity;
	private boolean success;

	SubmitReportTask(EditReportActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
    protected Void runInBackground(Void...params){
		// The report guid and status come from the loaded report. Time, checker and recipients
		// come from the activity's fields, and summary and plan come from the two edit boxes as
		// they read at this moment.
		success = new ReportService().updateReport(activity.report.getReportGuid(),
				activity.timeText, activity.summaryEdit.getText()
						.toString(), activity.planEdit.getText().toString(),
				activity.checkUserGuid, activity.toUserGuids,
				activity.report.getReportStautsID());
		return super.runInBackground(params);
	}
	
	protected void onSubmitSucceeded(Void result){
		// This runs for both outcomes, so the loading bar is hidden whether or not the save
		// worked.
		activity.loadingBar.setVisibility(View.GONE);
		if (success) {
			Intent intent = new Intent(activity, WorkReportActivity.class);
			// If a work report screen is already in the task, CLEAR_TOP closes the screens above
			// it, this editor included. The FromActivity extra tells that screen to refresh.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("FromActivity", "refreshWorkReport");
			activity.startActivity(intent);
		} else {
			ToastUtil.showSingleToast(activity, "提交失败");
		}
		// The base onPostExecute runs last, after the navigation or the failure toast.
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSubmitSucceeded(result);
	}

    @Override
    protected void onPreExecute() {
        // The bar is shown before the base setup runs, so it is visible for the whole request.
        activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
