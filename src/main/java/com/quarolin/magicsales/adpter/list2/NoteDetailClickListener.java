/*
 * Opens the post detail screen when a post's body is tapped. It sends the post, its note GUID and
 * the adapter's userGuid under "DateType".
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.activity.office.DynamicDetailActivity;

class NoteDetailClickListener implements View.OnClickListener {

    private final String fromType;
    private final int position;
    private final PostAdapter adapter;

    NoteDetailClickListener(PostAdapter adapter, int position, String fromType) {
        this.adapter = adapter;
        this.position = position;
        this.fromType = fromType;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity, DynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Post", adapter.posts.get(position));
        // Unlike CommentClickListener, DateType goes into the bundle here and no "FromWhoClick"
        // key is sent.
        bundle.putSerializable("DateType", adapter.userGuid);
        bundle.putString("NoteGuid", adapter.posts.get(position).getNoteGuid());
        intent.putExtras(bundle);

        // A fromType of "101" through "109" leaves the tap with no effect. Every other value,
        // including null, starts the screen.
        if (("101").equals(fromType) || ("102").equals(fromType) || ("103").equals(fromType)
                || ("104").equals(fromType) || ("105").equals(fromType)
                || ("106").equals(fromType) || ("107").equals(fromType)
                || ("108").equals(fromType) || ("109").equals(fromType)) {
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
