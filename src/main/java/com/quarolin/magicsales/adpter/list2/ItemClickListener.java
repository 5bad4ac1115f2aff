package com.quarolin.magicsales.adpter.list2;

import android.view.View;

/**
 * Forwards a tap to adapter.showActionDialog with the position and value captured at bind time.
 */
class ItemClickListener implements View.OnClickListener {
    private int position;
    private String value;
    final PostAdapter adapter;

    public ItemClickListener(PostAdapter postAdapter, ReportViewHolder holder, int position, String value) {
        adapter = postAdapter;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        adapter.showActionDialog(position, value);
    }
}
