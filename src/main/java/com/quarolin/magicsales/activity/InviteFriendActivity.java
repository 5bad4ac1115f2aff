/*
 * Shows the invite-a-friend screen. Its layout depends on the "FromActivity" extra. Coming from
 * the login flow ("LoginActivity") shows a Skip option, hides the title pop layout, and stores
 * "skipToInviteFriend" = "noNeed", so Login2Activity's enterHome goes straight to HomeActivity
 * next time. Tapping the phone entry opens InviteFriendListActivity. Skip opens HomeActivity with
 * CLEAR_TOP and closes this screen.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.crm.InviteFriendListActivity;
import com.quarolin.magicsales.util.SharedPrefsHelper;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseActivity  implements View.OnClickListener{
	private TextView inviterPhone,inviterSkip;//填写的邀请人手机号，跳过
	private View popLayout;
	private Intent intent;
	private String fromActivity;
	private void initViews() {
		 inviterPhone=(TextView) findViewById(R.id.tv_inviter_phone);
		 inviterSkip=(TextView) findViewById(R.id.tv_inviter_skip);
		 popLayout=findViewById(R.id.titlePopFragment);
		 inviterPhone.setOnClickListener(this);
		 inviterSkip.setOnClickListener(this);
	}
	private void handleIntent(){
		// Runs after initViews, because it changes the visibility of views that initViews looks
		// up.
		fromActivity=this.getIntent().getStringExtra("FromActivity");
		if("LoginActivity".equals(fromActivity)){
			inviterSkip.setVisibility(View.VISIBLE);
			popLayout.setVisibility(View.GONE);
			// Marks the invite screen as already shown. enterHome in Login2Activity checks this
			// pref for an empty value.
			SharedPrefsHelper.putStringPref(activityContext, "skipToInviteFriend", "noNeed");
		}else{
			inviterSkip.setVisibility(View.GONE);
			popLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_inviter_phone:
			intent=new Intent(this,InviteFriendListActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_inviter_skip:
			// CLEAR_TOP removes activities above an existing HomeActivity instead of stacking a
			// new one on top.
			intent=new Intent(this,HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			this.finishWithoutAnimation();
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friend);
		initViews();
		handleIntent();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so that handleIntent reads the newly delivered extras rather than
		// the ones from the first launch.
		setIntent(intent);
		handleIntent();
		super.onNewIntent(intent);
	}

}
