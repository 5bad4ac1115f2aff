package com.quarolin.magicsales.adpter.dashboard;

import android.widget.TextView;

class ImportantItemHolder {

    final ImportantItemAdapter adapter;
    TextView saleNameView;
    TextView responsibleNameView;
    TextView clientNameView;
    TextView saleValueView;
    TextView endTimeView;

    ImportantItemHolder(ImportantItemAdapter adapter) {
        this.adapter = adapter;
    }
}
