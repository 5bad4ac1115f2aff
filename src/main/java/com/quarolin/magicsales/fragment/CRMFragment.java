/*
 * Shows a CRM menu of eight entries plus a settings button, each entry hidden or shown from a
 * boolean preference named crm_set_*. onCreateView inflates the layout, initViews binds the views
 * and registers the fragment as their click listener, and refreshVisibility then applies the
 * preferences. onResume reapplies them only while the isChangeCRMSetting preference is true, and
 * then sets it false. A click builds an intent for CRMDetailsActivity carrying a SourceType code
 * and a display name, or opens CRMSettingActivity, and launches it through
 * BaseFragment.startActivity.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.crm.CRMDetailsActivity;
import com.quarolin.magicsales.activity.crm.CRMSettingActivity;
import com.quarolin.magicsales.util.SharedPrefsHelper;

@Deprecated
public class CRMFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout dashboardView;
	private LinearLayout campaignView;
	private LinearLayout opportunityView;
	private LinearLayout recordView;
	private LinearLayout productView;
	private RelativeLayout leadView;
	private RelativeLayout accountView; // 客户
	private RelativeLayout contactView; // 联系人
	private ImageView settingButton;
	/**
	 * Group shown while any of the lead, account or contact entries is enabled.
	 */
	private LinearLayout totalView;
	/**
	 * Reused for each detail launch in onClick; it holds the last intent built and is overwritten
	 * on the next click.
	 */
	private Intent pendingIntent;

	/**
	 * Dereferences every bound view, so it must run after initViews. A missing preference reads as
	 * true, so when nothing has been stored every entry and the group are visible.
	 */
	private void refreshVisibility() {
		setItemVisibility(dashboardView, "crm_set_dashboard");
		setItemVisibility(campaignView, "crm_set_campaign");
		setItemVisibility(leadView, "crm_set_lead");
		setItemVisibility(accountView, "crm_set_account");
		setItemVisibility(contactView, "crm_set_contact");
		setItemVisibility(opportunityView, "crm_set_opportunity");
		setItemVisibility(recordView, "crm_set_record");
		setItemVisibility(productView, "crm_set_product");

		// Example: lead false, account false and contact true keep the group visible; only all
		// three false hides it.
		if (SharedPrefsHelper.getBooleanPref(getActivity(), "crm_set_lead",
				true)
				|| SharedPrefsHelper.getBooleanPref(getActivity(),
						"crm_set_account", true)
				|| SharedPrefsHelper.getBooleanPref(getActivity(),
						"crm_set_contact", true)) {
			totalView.setVisibility(View.VISIBLE);
		} else {
			totalView.setVisibility(View.GONE);
		}
	}

	/**
	 * The eight entries and the settings button get this fragment as click listener; totalView
	 * gets none and only changes visibility.
	 */
	private void initViews(View parentView) {
		dashboardView = (LinearLayout) parentView
				.findViewById(R.id.crm_dashboard);
		dashboardView.setOnClickListener(this);
		campaignView = (LinearLayout) parentView.findViewById(R.id.crm_campaign);
		campaignView.setOnClickListener(this);
		opportunityView = (LinearLayout) parentView.findViewById(R.id.crm_opportunity);
		opportunityView.setOnClickListener(this);
		recordView = (LinearLayout) parentView.findViewById(R.id.crm_record);
		recordView.setOnClickListener(this);
		productView = (LinearLayout) parentView.findViewById(R.id.crm_product);
		productView.setOnClickListener(this);
		leadView = (RelativeLayout) parentView.findViewById(R.id.crm_lead);
		leadView.setOnClickListener(this);
		accountView = (RelativeLayout) parentView.findViewById(R.id.crm_account);
		accountView.setOnClickListener(this);
		contactView = (RelativeLayout) parentView.findViewById(R.id.crm_contact);
		contactView.setOnClickListener(this);
		settingButton = (ImageView) parentView.findViewById(R.id.crm_setting_button);
		settingButton.setOnClickListener(this);
		totalView = (LinearLayout) parentView.findViewById(R.id.crm_total);
	}

	/**
	 * Hides the view only when the stored preference is false; true or absent shows it.
	 */
	private void setItemVisibility(View view, String key) {
		if (Boolean.valueOf(SharedPrefsHelper.getBooleanPref(getActivity(),
				key, true)) == false) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each SourceType is a numeric string code and SourceTypeName its Chinese label, both sent
		// as extras; an id with no case does nothing.
		switch (v.getId()) {
		case R.id.crm_dashboard: // 仪表版 Dashboard
			pendingIntent = new Intent(getActivity(), CRMDetailsActivity.class);
			pendingIntent.putExtra("SourceType", "100");
			pendingIntent.putExtra("SourceTypeName", "仪表盘");
			startActivity(pendingIntent);
			break;
		case R.id.crm_campaign: // 市场活动 Campaign
			pendingIntent = new Intent(getActivity(), CRMDetailsActivity.class);
			pendingIntent.putExtra("SourceType", "101");
			pendingIntent.putExtra("SourceTypeName", "市场活动");
			startActivity(pendingIntent);
			break;
		case R.id.crm_lead: // 销售线索 Lead
			pendingIntent = new Intent(getActivity(), CRMDetailsActivity.class);
			pendingIntent.putExtra("SourceType", "102");
			pendingIntent.putExtra("SourceTypeName", "销售线索");
			startActivity(pendingIntent);
			break;
		case R.id.crm_account: // 客户 Account
			pendingIntent = new Intent(getActivity(), CRMDetailsActivity.class);
			pendingIntent.putExtra("SourceType", "103");
			pendingIntent.putExtra("SourceTypeName", "客户");
			startActivity(pendingIntent);
			break;
		case R.id.crm_contact: // 联系人 Contact
			pendingIntent = new Intent(getActivity(), CRMDetailsActivity.class);
			pendingIntent.putExtra("SourceType", "104");
			pendingIntent.putExtra("SourceTypeName", "联系人");
			startActivity(pendingIntent);
			break;
		case R.id.crm_opportunity: // 销售机会 Opportunity
			pendingIntent = new Intent(getActivity(), CRMDetailsActivity.class);
			pendingIntent.putExtra("SourceType", "105");
			pendingIntent.putExtra("SourceTypeName", "销售机会");
			startActivity(pendingIntent);
			break;
		case R.id.crm_record: // 活动记录 ActivityRecord
			pendingIntent = new Intent(getActivity(), CRMDetailsActivity.class);
			pendingIntent.putExtra("SourceType", "107");
			pendingIntent.putExtra("SourceTypeName", "活动记录");
			startActivity(pendingIntent);
			break;
		case R.id.crm_product: // 产品 Product
			pendingIntent = new Intent(getActivity(), CRMDetailsActivity.class);
			pendingIntent.putExtra("SourceType", "108");
			pendingIntent.putExtra("SourceTypeName", "产品");
			startActivity(pendingIntent);
			break;
		case R.id.crm_setting_button:
			startActivity(new Intent(getActivity(), CRMSettingActivity.class));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the inflater does not apply the layout root's own layout
		// parameters from XML.
		View view = inflater.inflate(R.layout.fragment_crm, null);
		initViews(view);
		refreshVisibility();
		return view;
	}

	@Override
	public void onResume() {
		// The flag defaults to true when unset, so the first resume after onCreateView refreshes
		// once more; once it is stored as false, later resumes skip the refresh until it is stored
		// as true again.
		if (Boolean.valueOf(SharedPrefsHelper.getBooleanPref(getActivity(),
				"isChangeCRMSetting", true))) {
			refreshVisibility();
			SharedPrefsHelper.putBooleanPref(getActivity(),
					"isChangeCRMSetting", false);
		}
		super.onResume();
	}

}
