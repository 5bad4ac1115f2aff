/*
 * Binds the search activity's results list to file rows in a list view. getCount reads that list
 * straight from the activity, so a change to it shows only after notifyDataSetChanged. getView
 * recycles rows through a KnowledgeViewHolder2 kept in the row tag and fills in the name, time and
 * size. It then picks an icon from the file type and attaches a KnowledgeItemClickListener2 for
 * the row's position.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.KnowledgeList;

class KnowledgeListAdapter2 extends BaseAdapter {

	/**
	 * Holder of the row being bound. It is reassigned on every getView call, so it is only valid
	 * within one call.
	 */
	private KnowledgeViewHolder2 holder;
	final KnowledgeSearchActivity activity;
	
	KnowledgeListAdapter2(KnowledgeSearchActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null or empty results list counts as zero rows.
		return this.activity.results != null && this.activity.results.size() > 0 ? this.activity.results.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A recycled row already carries its holder in its tag, set by the inflate branch below.
		if(convertView != null){
			view = convertView;
			this.holder = (KnowledgeViewHolder2) convertView.getTag();
		}else{
			this.holder = new KnowledgeViewHolder2(this.activity);
			view = View.inflate(this.activity, R.layout.item_lv_file, null);
			this.holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_knowledge);
			this.holder.icon = (ImageView) view.findViewById(R.id.iv_file_icon);
			this.holder.fileName = (TextView) view.findViewById(R.id.tv_file_name);
			this.holder.nextArrow = (ImageView) view.findViewById(R.id.iv_next);
			this.holder.timeSizeLayout = (LinearLayout) view.findViewById(R.id.ll_time_size);
			this.holder.createTime = (TextView) view.findViewById(R.id.tv_create_time);
			this.holder.fileSize = (TextView) view.findViewById(R.id.tv_file_size);
			view.setTag(this.holder);
		}
		
		KnowledgeList data = this.activity.results.get(position);
		this.holder.fileName.setText(data.getFileAttachName());
		data.getItemType();
		this.holder.createTime.setText(data.getCreateDateTime());
		// The size is shown as given with a KB suffix, e.g. 120 becomes 120KB.
		this.holder.fileSize.setText(data.getFileSize() + "KB");
		// The checks run in order and use contains, so .docx matches .doc and .xlsx matches .xls.
		// Anything unmatched gets the generic file icon.
		if(data.getFileType().contains(".pdf")){
			this.holder.icon.setBackgroundResource(R.drawable.file_pdf_small);
		}else if(data.getFileType().contains(".doc")){
			this.holder.icon.setBackgroundResource(R.drawable.file_doc_small);
		}else if(data.getFileType().contains(".xls")){
			this.holder.icon.setBackgroundResource(R.drawable.file_xls_small);
		}else if(data.getFileType().contains(".ppt")){
			this.holder.icon.setBackgroundResource(R.drawable.file_ppt_small);
		}else{
			this.holder.icon.setBackgroundResource(R.drawable.file_normal_small);
		}
		
		// A new listener is attached on every bind, so a recycled row always opens the result for
		// its current position.
		this.holder.itemLayout.setOnClickListener(new KnowledgeItemClickListener2(this, position));
		return view;
	}
}
