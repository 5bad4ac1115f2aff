/*
 * Opens a participant editor from the approval screen. The editor is chosen by whether any friends
 * are already selected, and the intent is tagged with the approval mode.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.home.EditParticipantActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;

/** open the participant editor for the current approval mode */
class ParticipantAddClickListener implements View.OnClickListener {
    final ApprovalActivity approvalActivity;

    ParticipantAddClickListener(ApprovalActivity approvalActivity) {
        this.approvalActivity = approvalActivity;
    }

    @Override
    public void onClick(View v) {
        // Only modes 2 and 3 open an editor; other modes ignore the click. The FromActivity extra
        // is "ApprovalActivity_2" or "ApprovalActivity_3" to match the mode.
        if (approvalActivity.approvalMode == 2) {
            // An empty friends list opens EditParticipantActivity2; a non-empty one opens
            // EditParticipantActivity with the same extra.
            if (approvalActivity.friends.size() <= 0) {
                Intent intent = new Intent(approvalActivity, EditParticipantActivity2.class);
                intent.putExtra("FromActivity", "ApprovalActivity_2");
                approvalActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(approvalActivity, EditParticipantActivity.class);
                intent.putExtra("FromActivity", "ApprovalActivity_2");
                approvalActivity.startActivity(intent);
            }
        } else if (approvalActivity.approvalMode == 3) {
            if (approvalActivity.friends.size() <= 0) {
                Intent intent = new Intent(approvalActivity, EditParticipantActivity2.class);
                intent.putExtra("FromActivity", "ApprovalActivity_3");
                approvalActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(approvalActivity, EditParticipantActivity.class);
                intent.putExtra("FromActivity", "ApprovalActivity_3");
                approvalActivity.startActivity(intent);
            }
        }
    }
}
