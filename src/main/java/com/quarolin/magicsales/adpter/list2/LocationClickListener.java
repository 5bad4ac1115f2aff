/*
 * Opens the location screen for one post. It passes latitude, longitude and, as the address, the
 * file name field of the post's position record.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.office.LookLocationActivity;
import com.quarolin.magicsales.bean.office.Post;

class LocationClickListener implements View.OnClickListener {
    private final PostAdapter adapter;
    private final Post post;
    
    LocationClickListener(PostAdapter adapter, Post post){
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,LookLocationActivity.class);
        // getNotePosition() must return non-null here, since it is read three times and a null
        // would throw.
        intent.putExtra("latitude",post.getNotePosition().getLatitude());
        intent.putExtra("longitude",post.getNotePosition().getLongitude());
        intent.putExtra("address",post.getNotePosition().getAttachFileName());
        adapter.context.startActivity(intent);
    }
}
