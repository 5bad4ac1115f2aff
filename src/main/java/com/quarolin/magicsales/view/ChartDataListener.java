/*
 * Callback that receives the ChartData item picked in a chart.
 */
package com.quarolin.magicsales.view;

import com.quarolin.magicsales.bean.crm.ChartData;

/**
 * 图表数据监听接口
 * 
 * 
 */
public interface ChartDataListener {

	void onDataSelected(ChartData chartData);

}
