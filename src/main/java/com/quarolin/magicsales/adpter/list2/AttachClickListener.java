/*
 * Opens the file preview screen for one attachment of a post when its view is tapped. It passes
 * the attachment's file name as the title and a portal address built from a GUID.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.office.PreviewFileActivity;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;

// 附件点击监听
class AttachClickListener implements View.OnClickListener {
    private final PostAdapter adapter;
    private final AlbumNoteAttaches attachment;
    
    AttachClickListener(PostAdapter adapter, AlbumNoteAttaches attachment){
        this.adapter = adapter;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v) {

        //跳转到下载预览页
        Intent intent = new Intent(adapter.activity,PreviewFileActivity.class);
        intent.putExtra("title", attachment.getAttachFileName());
        // The address is the portal base plus a fixed path and query. For example, base B and
        // note-to-object GUID G1 give B/File/Detial?busiType=0&FileGuid=G1.
        intent.putExtra("url", AppConfig.wapOfficePortalUrl + "/File/Detial?busiType=0&FileGuid=" + 
        attachment.getNoteToObjectsGuid());
        adapter.activity.startActivity(intent);
    }
}
