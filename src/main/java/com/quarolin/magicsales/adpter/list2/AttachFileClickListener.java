/*
 * Opens the preview screen for a single non-image attachment, passing the file name as the title
 * and a preview address built from AppConfig.wapCompanyUrl with the attachment's
 * getNoteToObjectsGuid() value as the file id.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.office.PreviewFileActivity;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;

class AttachFileClickListener implements View.OnClickListener {
	final AlbumDetailAdapter adapter;
	final AlbumNoteAttaches attachment;

	AttachFileClickListener(AlbumDetailAdapter adapter,AlbumNoteAttaches attachment) {
		this.adapter = adapter;
		this.attachment = attachment;
	}

	@Override
	public void onClick(View v) {
		// Started from the adapter's activity rather than its context.
		Intent intent=new Intent(adapter.activity,PreviewFileActivity.class);
		intent.putExtra("title", attachment.getAttachFileName());
		intent.putExtra("url", AppConfig.wapCompanyUrl + "/File/Detial?busiType=0&FileGuid="+attachment.getNoteToObjectsGuid());
		adapter.activity.startActivity(intent);
		
	}
}
