/*
 * Closes the adapter's post action dialog and takes no other action.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    
    private final PostAdapter adapter;
    
    CloseDialogListener(PostAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.actionDialog.dismiss();
    }
}
