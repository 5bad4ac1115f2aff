/*
 * Opens LastestCluesDetailsActivity for one clue, passing the clue's PKGuid under the extra key
 * "PkGuid".
 */
package com.quarolin.magicsales.adpter;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.home.LastestCluesDetailsActivity;

class LastestCluesClickListener implements View.OnClickListener {
    final LastestCluesAdapter owner;
    final int position;

    LastestCluesClickListener(LastestCluesAdapter lastestCluesAdapter, int position) {
        this.owner = lastestCluesAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.context, LastestCluesDetailsActivity.class);
        // The clue is read from the adapter's list at click time, so the stored position must
        // still be valid when the tap happens.
        intent.putExtra("PkGuid", owner.clues.get(position).getPKGuid());
        owner.context.startActivity(intent);

    }
}
