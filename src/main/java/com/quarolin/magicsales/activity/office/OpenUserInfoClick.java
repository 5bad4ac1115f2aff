/*
 * Click listener on a flow-chart avatar that starts UserInfoActivity for the step's handling user,
 * passing that user's guid as the "Guid" extra. It uses the adapter's activity both as the Intent
 * context and to start the screen.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.office.ApprovalFlowChart;

class OpenUserInfoClick implements View.OnClickListener {

    private final FlowChartAdapter adapter;
    private final ApprovalFlowChart flowChart;

    OpenUserInfoClick(FlowChartAdapter adapter, ApprovalFlowChart flowChart) {
        this.adapter = adapter;
        this.flowChart = flowChart;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                UserInfoActivity.class);
        intent.putExtra("Guid", flowChart.getDealUserGuid());
        adapter.activity.startActivity(intent);
    }

}
