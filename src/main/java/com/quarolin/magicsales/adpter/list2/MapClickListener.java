/*
 * Opens the location screen with the post's coordinates and address, sending the same three extras
 * as LocationClickListener.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.office.LookLocationActivity;
import com.quarolin.magicsales.bean.office.Post;

class MapClickListener implements View.OnClickListener {
    private final PostAdapter adapter;
    private final Post post;

    MapClickListener(PostAdapter adapter, Post post){
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,LookLocationActivity.class);
        // The intent is built from the adapter's activity but started through adapter.context. A
        // post without a position record throws on this line.
        intent.putExtra("latitude",post.getNotePosition().getLatitude());
        intent.putExtra("longitude",post.getNotePosition().getLongitude());
        intent.putExtra("address",post.getNotePosition().getAttachFileName());
        adapter.context.startActivity(intent);
    }
}
