/*
 * Makes a mention in message text clickable. A tap looks up the friend record for userId under the
 * current AppConfig.userGuid and opens UserInfoActivity with that record as "FriendInfo" and an
 * "IsUser" flag that is true when the mentioned id is the current user. The span draws in blue
 * without an underline. buildMentionSpans in MessageTextUtil creates these spans and hands them
 * the database helper it opened.
 */
package com.quarolin.magicsales.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

final class MentionSpan extends ClickableSpan {
    final Activity activity;
    final ChatDbOperate userDb;
    final String userId;

    MentionSpan(Activity activity, ChatDbOperate userDb, String userId) {
        super();
        this.activity = activity;
        this.userDb = userDb;
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        final Intent intent = new Intent(activity, UserInfoActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("FriendInfo",
                userDb.findFriendByGuid(AppConfig.userGuid, userId, "1"));
        bundle.putBoolean("IsUser", userId.equals(AppConfig.userGuid));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
    }
}
