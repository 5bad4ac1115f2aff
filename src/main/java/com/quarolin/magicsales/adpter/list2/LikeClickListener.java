/*
 * Starts a LikeTask for one post when the like button is tapped, passing the note GUID and the
 * fixed text "[赞]" as the two task parameters. The adapter and position are package-visible
 * because LikeTask reads them.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;

import com.quarolin.magicsales.bean.office.Post;

/**
 * 点赞按钮点击监听
 */
class LikeClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;
    private final Post post;

    LikeClickListener(PostAdapter adapter, int position, Post post) {
        this.adapter = adapter;
        this.position = position;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        new LikeTask(this, v).execute(new String[]{post.getNoteGuid(), "[赞]"});
    }
}
