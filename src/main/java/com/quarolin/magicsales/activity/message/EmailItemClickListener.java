/*
 * Opens the email tapped in EmailActivity's list, and both targets get the bound mailbox. In
 * folder type "2" the Email object itself goes to WriteEmailActivity to be edited. In other
 * folders EmailDetailsActivity gets only the folder type and the email's index.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.util.Logger;

class EmailItemClickListener implements AdapterView.OnItemClickListener {
        final EmailActivity activity;
        EmailItemClickListener(EmailActivity activity) {
            this.activity = activity;
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List rows run one ahead of activity.emails: row 0 is not an email, row n maps to
        // emails[n-1], and rows past the last email are ignored.
        if (position < 1 || position > activity.emails.size()) {
            return;
        }
        Logger.info(activity.TAG,"setOnItemClickListener: "+activity.emails.get(position-1));
        if("2".equals(activity.currentFolderType)){
            Logger.info(activity.TAG,"setOnItemClickListener: "+position);
            Intent intent=new Intent(activity, WriteEmailActivity.class);
            intent.putExtra("BoundMail", activity.boundMail);
            intent.putExtra("email", activity.emails.get(position-1));
            activity.startActivity(intent);
        }else{
            Logger.info(activity.TAG,"setOnItemClickListener: "+position);
            Intent intent=new Intent(activity, EmailDetailsActivity.class);
            intent.putExtra("BoundMail", activity.boundMail);
            intent.putExtra("forderTypeId", activity.currentFolderType);
            intent.putExtra("position", position - 1);
            activity.startActivity(intent);
        }
    }
}
