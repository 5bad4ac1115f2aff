/*
 * Opens a file preview screen for the attachment tapped in a report's attachment list.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.office.Attach;

import java.util.ArrayList;

class AttachItemClickListener implements AdapterView.OnItemClickListener {

    final WorkReportDetailActivity activity;
    final ArrayList attachList;
    AttachItemClickListener(WorkReportDetailActivity workReportDetailActivity, ArrayList attachList) {

        this.activity = workReportDetailActivity;
        this.attachList=attachList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The tapped position indexes attachList directly, so the list must match the row order.
        // The preview gets the file name as its title and a URL built from the configured base
        // address plus the attachment's report-attach guid.
        Intent intent = new Intent(activity, PreviewFileActivity.class);
        intent.putExtra("title", ((Attach)attachList.get(position)).getFileAttachName());
        intent.putExtra("url", AppConfig.wapVendorUrl + "/File/Detial?busiType=1&FileGuid=" + ((Attach)attachList.get(position)).getReportAttachGuid());
        activity.startActivity(intent);
    }

}
