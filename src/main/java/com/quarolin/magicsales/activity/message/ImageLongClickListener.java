/*
 * On a long press, opens a centred dialog offering to download the shown image or cancel. Both
 * buttons are routed to the activity's click handler.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.DensityUtil;

class ImageLongClickListener implements OnLongClickListener {
    
    final ShowChatImageAct activity;

    ImageLongClickListener(ShowChatImageAct activity) {
	this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        
        // The dialog is stored on the activity so the activity can reach it from its click
        // handler.
        activity.actionDialog = new AlertDialog.Builder(activity).create();
        activity.actionDialog.show();
        
        View contentView = View.inflate(activity.getApplicationContext(), R.layout.popup_download_pic, null);
        contentView.findViewById(R.id.iv_download).setOnClickListener(activity);
        contentView.findViewById(R.id.iv_cancle).setOnClickListener(activity);
        
        // The custom layout is set on the window after show(), since an AlertDialog builds its own
        // content when first shown and would replace anything set earlier.
        Window window = activity.actionDialog.getWindow();
        window.setContentView(contentView);
        
        Display display = activity.getWindowManager().getDefaultDisplay();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the display width less 50 dp: on a 1080 px display at density 3, that
        // is 1080 - 150 = 930 px.
        lp.width = display.getWidth() - DensityUtil.dpToPx(activity.getApplicationContext(), 50f);
        window.setAttributes(lp);
        
        // Returning false leaves the long press unconsumed.
        return false;
    }

    
}
