/*
 * Opens the image viewer activity when a cell of a post's attachment grid is tapped. It passes
 * along the attachment list, the post, its GUID and the tapped index.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.activity.office.ShowImageAct;
import com.quarolin.magicsales.bean.office.Post;

class PostImageItemClickListener implements AdapterView.OnItemClickListener {
    final PostAdapter adapter;
    final Post post;

    PostImageItemClickListener(PostAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(adapter.context, ShowImageAct.class);
        i.putParcelableArrayListExtra("images", post.getNoteAttaches());
        i.putExtra("myAlbum", post);
        i.putExtra("SourceObjectGuid", post.getNoteGuid());
        // The tapped index matches the attachment list index, because the grid is filled from that
        // same list.
        i.putExtra("currentClick", position);
        adapter.context.startActivity(i);
    }
}
