package com.quarolin.magicsales.view;

/**
 * Has the same effect as ResetFlagTask: it sets the chart view's scrollEnabled flag to true and does
 * nothing else.
 */
class ResetFlagAltTask implements Runnable {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final SalePerformanceChartView chartView;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	ResetFlagAltTask(SalePerformanceChartView salePerformanceChartView) {
		this.chartView = salePerformanceChartView;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public void run() {
		chartView.scrollEnabled = true;
	}
}
