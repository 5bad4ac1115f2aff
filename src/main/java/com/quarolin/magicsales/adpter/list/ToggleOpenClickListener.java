package com.quarolin.magicsales.adpter.list;

import android.view.View;

class ToggleOpenClickListener implements View.OnClickListener {
	private int position;
	final TaskScheduleAdapter2 adapter;

	public ToggleOpenClickListener(TaskScheduleAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		for(int i=0;i<adapter.tasks.size();i++) {
			if (position -1 ==i) {
				if(adapter.tasks.get(i).getIsOpen().equals("true")) {
					adapter.tasks.get(i).setIsOpen("false");
				} else if(adapter.tasks.get(i).getIsOpen().equals("false")) {
					adapter.tasks.get(i).setIsOpen("true");
				}
			} else {
				adapter.tasks.get(i).setIsOpen("false");
			}
			adapter.notifyDataSetChanged();
		}

	}
}
