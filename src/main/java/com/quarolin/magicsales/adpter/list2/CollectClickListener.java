/*
 * Toggles collection of one post from the action dialog, closing the dialog before acting.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    private final PostAdapter adapter;
    private final int position;
    private final String noteGuid;
    
    CollectClickListener(PostAdapter adapter, int position, String noteGuid) {
        this.adapter = adapter;
        this.position = position;
        this.noteGuid = noteGuid;
    }

    @Override
    public void onClick(View view) {
        adapter.actionDialog.dismiss();
        // The flag is compared case-sensitively: "False" starts collecting, "True" starts removal,
        // and any other value such as "false" does nothing. A null flag throws.
        if (adapter.posts.get(position).getIsCurrentUserCollect().equals("False")){
            adapter.collectPost(position,noteGuid);
        }else if(adapter.posts.get(position).getIsCurrentUserCollect().equals("True")){
            adapter.deletePost(position,noteGuid);
        }
    }
}
