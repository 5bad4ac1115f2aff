/*
 * Moves a selected quick operation back to the front of the unselected list when its delete icon
 * is tapped. It marks the item not added and refreshes both adapters.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

import com.quarolin.magicsales.AppConstants;

class FastOperateRemoveListener implements View.OnClickListener {
    final FastOperateSelectedAdapter adapter;
    final int position;

    FastOperateRemoveListener(FastOperateSelectedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 将数据移到未选的数据源中
        AppConstants.quickAddList.get(position - 1).setIsAdd("false");
        // The item is read through position - 1, which skips the header row. This read comes
        // before the remove below, which shifts later items down by one.
        AppConstants.extraAddList.add(0, AppConstants.quickAddList.get(position - 1));
        // 将数据从已选数据源中删除
        AppConstants.quickAddList.remove(position - 1);
        adapter.notifyDataSetChanged();
        // 刷新未选Adapter
        adapter.activity.downAdapter.notifyDataSetChanged();
    }
}
