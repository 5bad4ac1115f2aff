/*
 * Opens the post detail screen from the compact layout, sending the post and the adapter's
 * userGuid. When the post is a forward, the note GUID it sends points at the original post.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.activity.office.DynamicDetailActivity;
import com.quarolin.magicsales.bean.office.Post;

/**
 * 简约版界面跳转详情页面
 */
class PostDetailClickListener implements View.OnClickListener {

    private final String fromType;
    private final int position;
    private final PostAdapter adapter;
    private final Post post;

    PostDetailClickListener(PostAdapter adapter, int position,Post post,String fromType) {
        this.adapter = adapter;
        this.position = position;
        this.post = post;
        this.fromType = fromType;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity, DynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Post",adapter.posts.get(position));
        bundle.putSerializable("DateType",adapter.userGuid);
        // Emptiness is tested on the post given at construction, while the GUID is read from
        // adapter.posts at the stored position. For example, a forward-from GUID of "F1" sends
        // "F1", and a null or empty one sends the post's own GUID.
        if (TextUtils.isEmpty(post.getForwordFromNoteGuid())){
        bundle.putString("NoteGuid", adapter.posts.get(position).getNoteGuid());}
        else {
            bundle.putString("NoteGuid", adapter.posts.get(position).getForwordFromNoteGuid());
        }
        intent.putExtras(bundle);

        // As in the other detail listeners, a fromType of "101" to "109" opens nothing.
        if(("101").equals(fromType) || ("102").equals(fromType)
                || ("103").equals(fromType) || ("104").equals(fromType)
                || ("105").equals(fromType) || ("106").equals(fromType)
                || ("107").equals(fromType) || ("108").equals(fromType)
                || ("109").equals(fromType)
                ){
        }else{
            adapter.context.startActivity(intent);
        }
    }
}
