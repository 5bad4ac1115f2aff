/*
 * Opens the post detail screen from a post's comment button. It sends the post, its note GUID, the
 * adapter's userGuid under "DateType" and a "FromWhoClick" marker of "ll_comment".
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.activity.office.DynamicDetailActivity;

// 评论按钮
class CommentClickListener implements View.OnClickListener {
    private final String fromType;
    private final int position;
    private final PostAdapter adapter;

    CommentClickListener(PostAdapter adapter, int position, String fromType) {
        this.adapter = adapter;
        this.position = position;
        this.fromType = fromType;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity, DynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Post", adapter.posts.get(position));
        bundle.putString("FromWhoClick", "ll_comment");
        bundle.putString("NoteGuid", adapter.posts.get(position).getNoteGuid());
        // DateType goes straight onto the intent while the other values travel in the bundle.
        // putExtras merges both into the same extras.
        intent.putExtra("DateType",adapter.userGuid);
        intent.putExtras(bundle);

        // For fromType "101" through "109" the tap starts nothing. Any other value, null included,
        // opens the screen, since "101".equals(null) is false.
        if (("101").equals(fromType) || ("102").equals(fromType) || ("103").equals(fromType)
                || ("104").equals(fromType) || ("105").equals(fromType)
                || ("106").equals(fromType) || ("107").equals(fromType)
                || ("108").equals(fromType) || ("109").equals(fromType)) {
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
