/*
 * Moves one quick operation from the unselected list into the selected list when its add icon is
 * tapped, then refreshes both adapters on SetFastOperateActivity.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.util.ToastUtil;

class FastOperateAddListener implements View.OnClickListener {
    final FastOperateAddableAdapter adapter;
    final int position;

    FastOperateAddListener(FastOperateAddableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The move is allowed while quickAddList holds at most 5 entries. Otherwise a toast says
        // at most 5 quick operations may be chosen.
        if (AppConstants.quickAddList.size() <= 5) {
            AppConstants.extraAddList.get(position - 1).setIsAdd("true");
            // position counts the header row, so position - 1 indexes extraAddList. The item goes
            // in two places before the end of quickAddList, for example at index 3 when it holds
            // 5, so that list needs at least 2 entries.
            AppConstants.quickAddList.add(AppConstants.quickAddList.size() - 2, AppConstants.extraAddList.get(position - 1));
            AppConstants.extraAddList.remove(position - 1);
            adapter.notifyDataSetChanged();
            adapter.activity.upAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showSingleToast(adapter.activity, "最多选择5个快捷操作");
        }
    }
}
