/*
 * Opens the forward screen for one post. It passes the post under "post" and the adapter's
 * userGuid under "DateType", and starts the screen from the adapter's activity.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.office.DynamicTransmitActivity;
import com.quarolin.magicsales.bean.office.Post;

/**
 * 点击一条数据转发
 */
class ForwardClickListener implements View.OnClickListener {
    private final PostAdapter adapter;
    private final Post post;
    
    ForwardClickListener(PostAdapter adapter, Post post){
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity,DynamicTransmitActivity.class);
        intent.putExtra("post",post);
        intent.putExtra("DateType",adapter.userGuid);
        adapter.activity.startActivity(intent);
    }
}
