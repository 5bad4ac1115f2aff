/*
 * Bottom-tab screen that keeps one fragment per tab in a shared container and swaps between them.
 * Each tab click shows the matching fragment through switchFragment, resets all five tab icons and
 * colours to normal, then marks the clicked tab as selected. Fragments are found by their
 * class-name tag, so returning to a tab reuses the same instance, which was hidden rather than
 * removed and keeps its state. onCreate opens on the home tab, then switches to the message tab
 * when launched from a notification or from IMChatGroupActivity.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.fragment.CRMFragment;
import com.quarolin.magicsales.fragment.HomePageFragment;
import com.quarolin.magicsales.fragment.MessageFragment;
import com.quarolin.magicsales.fragment.MyFragment;
import com.quarolin.magicsales.fragment.OfficeFragment;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;

@Deprecated
@SuppressWarnings("deprecation")
public class MainFragmentActivity extends BaseActivity implements View.OnClickListener {

	private TextView homeTab;
	private TextView messageTab;
	private TextView crmTab;
	private TextView officeTab;
	private TextView myTab;
	/**
	 * The fragment now on screen; switchFragment hides it on the next switch.
	 */
	private Fragment currentFragment;
	private boolean fromNotification;

	@SuppressWarnings("deprecation")
	private void switchFragment(Class<? extends Fragment> nextFrgmentClass) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		String nextFragmentTag = nextFrgmentClass.getName();
		Fragment nextFragment = fragmentManager.findFragmentByTag(nextFragmentTag);
		if (nextFragment == null) {
			try {
				nextFragment = nextFrgmentClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Hiding is skipped when the same tab is chosen again, since hiding it would leave the
		// container blank.
		if (currentFragment != null && currentFragment != nextFragment) {
			fragmentTransaction.hide(currentFragment);
		}
		// The first visit adds the fragment under its class-name tag so findFragmentByTag can find
		// it later; later visits only show it.
		if (!nextFragment.isAdded()) {
			fragmentTransaction.add(R.id.realtabcontent, nextFragment, nextFragmentTag);
		} else {
			fragmentTransaction.show(nextFragment);
		}
		// Allows the switch even after state has been saved, at the cost of losing the change if
		// the activity is restored.
		fragmentTransaction.commitAllowingStateLoss();
		currentFragment = nextFragment;
	}

	/**
	 * Resets all five tabs to the unselected icon and colour. Callers must call this before
	 * highlighting one tab, or the reset would undo the highlight.
	 */
	private void updateTabIcons() {
		Drawable drawable = getResources().getDrawable(R.drawable.tab_home);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		homeTab.setCompoundDrawables(null, drawable, null, null);
		homeTab.setTextColor(getResources().getColor(R.color.bottom_n));
		drawable = getResources().getDrawable(R.drawable.tab_message);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		messageTab.setCompoundDrawables(null, drawable, null, null);
		messageTab.setTextColor(getResources().getColor(R.color.bottom_n));
		drawable = getResources().getDrawable(R.drawable.tab_entities);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		crmTab.setCompoundDrawables(null, drawable, null, null);
		crmTab.setTextColor(getResources().getColor(R.color.bottom_n));
		drawable = getResources().getDrawable(R.drawable.tab_work_tools);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		officeTab.setCompoundDrawables(null, drawable, null, null);
		officeTab.setTextColor(getResources().getColor(R.color.bottom_n));
		drawable = getResources().getDrawable(R.drawable.tab_mine);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		myTab.setCompoundDrawables(null, drawable, null, null);
		myTab.setTextColor(getResources().getColor(R.color.bottom_n));
	}

	private void initViews() {
		homeTab = (TextView) findViewById(R.id.tv_home_page);
		messageTab = (TextView) findViewById(R.id.tv_message);
		crmTab = (TextView) findViewById(R.id.tv_crm);
		officeTab = (TextView) findViewById(R.id.tv_office);
		myTab = (TextView) findViewById(R.id.tv_my);

		homeTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		crmTab.setOnClickListener(this);
		officeTab.setOnClickListener(this);
		myTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Drawable drawable;
		// Each case has the same three steps in the same order: switch the fragment, reset every
		// tab, then highlight the clicked one.
		switch (v.getId()) {
			case R.id.tv_home_page:
				switchFragment(HomePageFragment.class);
				updateTabIcons();
				drawable = getResources().getDrawable(R.drawable.tab_home_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				homeTab.setCompoundDrawables(null, drawable, null, null);
				homeTab.setTextColor(getResources().getColor(R.color.base_color));
				break;
			case R.id.tv_message:
				switchFragment(MessageFragment.class);
				updateTabIcons();
				drawable = getResources().getDrawable(R.drawable.tab_message_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				messageTab.setCompoundDrawables(null, drawable, null, null);
				messageTab.setTextColor(getResources().getColor(R.color.base_color));
				break;
			case R.id.tv_crm:
				switchFragment(CRMFragment.class);
				updateTabIcons();
				drawable = getResources().getDrawable(R.drawable.tab_entities_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				crmTab.setCompoundDrawables(null, drawable, null, null);
				crmTab.setTextColor(getResources().getColor(R.color.base_color));
				break;
			case R.id.tv_office:
				switchFragment(OfficeFragment.class);
				updateTabIcons();
				drawable = getResources().getDrawable(R.drawable.tab_work_tools_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				officeTab.setCompoundDrawables(null, drawable, null, null);
				officeTab.setTextColor(getResources().getColor(R.color.base_color));
				break;
			case R.id.tv_my:
				switchFragment(MyFragment.class);
				updateTabIcons();
				drawable = getResources().getDrawable(R.drawable.tab_mine_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				myTab.setCompoundDrawables(null, drawable, null, null);
				myTab.setTextColor(getResources().getColor(R.color.base_color));
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fragment);
		// activityContext is inherited from BaseActivity; the shutdown flag is cleared each time
		// this screen is created.
		SharedPrefsHelper.putBooleanPref(activityContext, "ACTION_SHUTDOWN", false);
		initViews();
		// The home fragment is always added first, even when the message tab replaces it a few
		// lines later.
		switchFragment(HomePageFragment.class);
		updateTabIcons();
		Drawable drawable = getResources().getDrawable(R.drawable.tab_home_select);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		homeTab.setCompoundDrawables(null, drawable, null, null);
		homeTab.setTextColor(getResources().getColor(R.color.base_color));
		Intent intent = getIntent();
		if (intent != null) {
			fromNotification = intent.getBooleanExtra("from_notification", false);
			String fromActivity = intent.getStringExtra("FromActivity");
			// fromActivity is checked for null before equals, since the extra may be missing.
			if (fromNotification || (fromActivity != null && fromActivity.equals("IMChatGroupActivity"))) {
				switchFragment(MessageFragment.class);
				updateTabIcons();
				drawable = getResources().getDrawable(R.drawable.tab_message_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				messageTab.setCompoundDrawables(null, drawable, null, null);
				messageTab.setTextColor(getResources().getColor(R.color.base_color));
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Only logs; nothing is released when the screen stops.
		Logger.info("MainFragmentActivity", "①onStop..................");
	}
}
