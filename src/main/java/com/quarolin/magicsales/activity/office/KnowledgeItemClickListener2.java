/*
 * Opens a preview screen for one knowledge search result when its row is tapped. The position is
 * fixed when KnowledgeListAdapter2.getView creates the listener, and the click reads the result at
 * that index from the search activity's results list.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.util.Logger;

import java.io.Serializable;

class KnowledgeItemClickListener2 implements View.OnClickListener {

	final KnowledgeListAdapter2 adapter;
	final int position;
	
	KnowledgeItemClickListener2(KnowledgeListAdapter2 adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		Logger.info("KnowledgeSearchActivity", "点击的位置: " + this.position + "    数据是: " + this.adapter.activity.results.get(this.position).toString());
		Intent intent = new Intent(this.adapter.activity, FilePreviewActivity.class);
		// The result travels as the FileData extra, and the current search keyword under the
		// FolderParentGuid key.
		intent.putExtra("FileData", this.adapter.activity.results.get(this.position));
		intent.putExtra("FolderParentGuid", this.adapter.activity.keyword);
		this.adapter.activity.startActivity(intent);
	}

}
