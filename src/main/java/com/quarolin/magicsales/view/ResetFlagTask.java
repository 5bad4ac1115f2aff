package com.quarolin.magicsales.view;

/**
 * Runnable that only ever sets the chart view's scrollEnabled flag to true. It never clears the flag; that
 * is left to whoever clears it elsewhere.
 */
class ResetFlagTask implements Runnable {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final SalePerformanceChartView chartView;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	ResetFlagTask(SalePerformanceChartView salePerformanceChartView) {
		this.chartView = salePerformanceChartView;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public void run() {
		chartView.scrollEnabled = true;
	}
}
