/*
 * Loads the funnel steps for the time range, object and filters, then draws them in funnelView. It
 * shows the grand total and the last step's value and count. That last step becomes the selection:
 * its stepGuid is stored, reloadRanking is called and selectedStepIndex is set. SaleFunnelLoadTask
 * reads stepGuid when it fetches the per-step rows. With no steps, the funnel, totals and filter
 * area are hidden, the rows emptied and stepGuid cleared.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.bean.home.SaleHopper;
import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;

class SaleHopperLoadTask extends BackgroundTask<Void, Void, Void> {

	final SaleFunnelDetailActivity activity;

	SaleHopperLoadTask(SaleFunnelDetailActivity activity, Context cxt) {
		super(cxt);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... nothing) {

		DashBoardService dashBoardService = new DashBoardService();
		activity.funnelSteps = dashBoardService.getSaleHopper(
				activity.timeType, activity.timeBegin, activity.timeEnd,
				activity.objectType, activity.objectGuid,
				activity.statusFilter, activity.stageFilter);

		return super.runInBackground(nothing);

	}

	protected void bindSaleHoppers(Void result) {

		activity.loadingLayout.setVisibility(View.GONE);

		if (activity.funnelSteps != null && activity.funnelSteps.size() > 0) {

			activity.funnelView.setVisibility(View.VISIBLE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.totalLayout.setVisibility(View.VISIBLE);
			activity.stepLayout.setVisibility(View.VISIBLE);
			activity.funnelView.setData(activity.funnelSteps);

			Long totalSaleValue = 0L;
			for (SaleHopper saleHopper : activity.funnelSteps) {
				try {
					// Sale values arrive as strings and each is parsed as a long. A value that
					// fails to parse adds 0, so "1200", "abc" and "300" total 1500.
					totalSaleValue += Long.parseLong(saleHopper.getSaleValue());
				} catch (Exception e) {
					totalSaleValue += 0;
				}
			}

			// 设置总额度
			activity.totalValueView.setText(totalSaleValue + "元");

			// 设置销售阶段
			SaleHopper lastHopper = activity.funnelSteps
					.get(activity.funnelSteps.size() - 1);
			activity.stepNameView.setText(lastHopper.getStep());
			// For example, a last step with value 500 and count 3 shows 500元/3个.
			activity.stepValueView.setText(lastHopper.getSaleValue() + "元/"
					+ lastHopper.getAllCount() + "个");

			// 加载排名
			activity.stepGuid = lastHopper.getStepGuid();
			// stepGuid is updated before reloadRanking runs, and SaleFunnelLoadTask sends that
			// field with its request.
			activity.reloadRanking();

			// This is the index of the last step, so 4 steps give index 3.
			activity.selectedStepIndex = activity.funnelSteps.size() - 1;

		} else {

			activity.funnelView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.totalLayout.setVisibility(View.GONE);
			activity.stepLayout.setVisibility(View.GONE);

			// 清空筛选框、清空数据
			activity.screenLayout.setVisibility(View.GONE);
			activity.rankingAdapter.setHoppers(null);
			// stepGuid is cleared to an empty string, not null.
			activity.stepGuid = "";

		}
		// The superclass is called directly so the onPostExecute override is not re-entered.
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		bindSaleHoppers(result);
	}

}
