/*
 * Shows the CRM menu of eight entry tiles plus a settings icon, and hides each tile the user has
 * switched off in settings. onCreateView binds the views, then applies visibility from SettingUtil
 * booleans that default to true. onResume reapplies visibility only when the isChangeCRMSetting
 * flag is true, then stores false. Each tile opens CRMDetailsActivity with a SourceType code
 * string and a display name, and the settings icon opens CRMSettingActivity.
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
import com.quarolin.magicsales.util.SettingUtil;

/**
 * 这里是CRM界面
 *
 */
public class CRMFragment1 extends BaseFragment implements View.OnClickListener{
	
	/** 仪表盘*/
	private LinearLayout crmDashboard;
	/** 市场活动*/
	private LinearLayout crmCampaign;
	/** 客户及联系人总水平框*/
	private LinearLayout crmTotal;
	/** 客户*/
	private RelativeLayout crmAccount;
	/** 联系人*/
	private RelativeLayout crmContact;
	/** 销售线索*/
	private RelativeLayout crmLead;
	/** 销售机会*/
	private LinearLayout crmOpportunity;
	/** 活动记录*/
	private LinearLayout crmRecord;
	/** 产品*/
	private LinearLayout crmProduct;
	/** 设置图标*/
	private ImageView settingButton;
	
	/**
	 * Rebuilt on each tile tap, so it only ever holds the most recently started Intent.
	 */
	private Intent intent;

	/**
	 * bindViews must come before applyItemVisibility, which reads the bound fields. Visibility is
	 * applied here as well because onResume skips it when the change flag is false.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_crm1, null);
		bindViews(view);
		applyItemVisibility();
		return view;
	}

	private void bindViews(View view) {
		//仪表盘
		crmDashboard = (LinearLayout) view.findViewById(R.id.crm_dashboard);
		crmDashboard.setOnClickListener(this);
		//市场活动
		crmCampaign = (LinearLayout) view.findViewById(R.id.crm_campaign);
		crmCampaign.setOnClickListener(this);
		//机会
		crmOpportunity = (LinearLayout) view.findViewById(R.id.crm_opportunity);
		crmOpportunity.setOnClickListener(this);
		//记录
		crmRecord = (LinearLayout) view.findViewById(R.id.crm_record);
		crmRecord.setOnClickListener(this);
		//产品
		crmProduct = (LinearLayout) view.findViewById(R.id.crm_product);
		crmProduct.setOnClickListener(this);
		//线索
		crmLead = (RelativeLayout) view.findViewById(R.id.crm_lead);
		crmLead.setOnClickListener(this);
		//客户
		crmAccount = (RelativeLayout) view.findViewById(R.id.crm_account);
		crmAccount.setOnClickListener(this);
		//联系人
		crmContact = (RelativeLayout) view.findViewById(R.id.crm_contact);
		crmContact.setOnClickListener(this);
		//设置图标
		settingButton = (ImageView) view.findViewById(R.id.crm_setting_button);
		settingButton.setOnClickListener(this);
		// crmTotal gets no click listener; applyItemVisibility only shows or hides it as one
		// container.
		crmTotal = (LinearLayout) view.findViewById(R.id.crm_total);
	}

	@Override
	public void onClick(View view) {
		// SourceType codes sent from here: dashboard 100, campaign 101, lead 102, account 103,
		// contact 104, opportunity 105, record 107, product 108. Code 106 is not sent from this
		// menu.
		switch (view.getId()) {
		case R.id.crm_dashboard:		//仪表盘
			intent = new Intent(getActivity(), CRMDetailsActivity.class);
			intent.putExtra("SourceType", "100");
			intent.putExtra("SourceTypeName", "仪表盘");
			startActivity(intent);
			break;
		case R.id.crm_campaign:			//市场活动
			intent = new Intent(getActivity(), CRMDetailsActivity.class);
			intent.putExtra("SourceType", "101");
			intent.putExtra("SourceTypeName", "市场活动");
			startActivity(intent);
			break;
		case R.id.crm_lead:				//销售线索
			intent = new Intent(getActivity(), CRMDetailsActivity.class);
			intent.putExtra("SourceType", "102");
			intent.putExtra("SourceTypeName", "销售线索");
			startActivity(intent);
			break;
		case R.id.crm_account:			//客户
			intent = new Intent(getActivity(), CRMDetailsActivity.class);
			intent.putExtra("SourceType", "103");
			intent.putExtra("SourceTypeName", "客户");
			startActivity(intent);
			break;
		case R.id.crm_contact:		//联系人
			intent = new Intent(getActivity(), CRMDetailsActivity.class);
			intent.putExtra("SourceType", "104");
			intent.putExtra("SourceTypeName", "联系人");
			startActivity(intent);
			break;
		case R.id.crm_opportunity:		//销售机会
			intent = new Intent(getActivity(), CRMDetailsActivity.class);
			intent.putExtra("SourceType", "105");
			intent.putExtra("SourceTypeName", "销售机会");
			startActivity(intent);
			break;
		case R.id.crm_record:			//活动记录	
			intent = new Intent(getActivity(), CRMDetailsActivity.class);
			intent.putExtra("SourceType", "107");
			intent.putExtra("SourceTypeName", "活动记录");
			startActivity(intent);
			break;
		case R.id.crm_product:		//产品
			intent = new Intent(getActivity(), CRMDetailsActivity.class);
			intent.putExtra("SourceType", "108");
			intent.putExtra("SourceTypeName", "产品");
			startActivity(intent);
			break;
		case R.id.crm_setting_button:
			startActivity(new Intent(getActivity(), CRMSettingActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// The flag defaults to true, so the first resume with nothing stored also reapplies
		// visibility and then stores false. After that, only something writing true again triggers
		// a refresh.
		if (Boolean.valueOf(SettingUtil.getBoolean(getActivity(), "isChangeCRMSetting", true))) {
			applyItemVisibility();
			SettingUtil.putBoolean(getActivity(), "isChangeCRMSetting", false);
		}
		super.onResume();
	}

	/**
	 * Any tile setting that was never stored counts as visible. crmTotal stays visible while any
	 * of the lead, account or contact settings is on, and is gone only when all three are off; for
	 * example, lead off, account off and contact on keeps it visible.
	 */
	private void applyItemVisibility() {
		setItemVisibility(crmDashboard, "crm_set_dashboard");
		setItemVisibility(crmCampaign, "crm_set_campaign");
		setItemVisibility(crmLead, "crm_set_lead");
		setItemVisibility(crmAccount, "crm_set_account");
		setItemVisibility(crmContact, "crm_set_contact");
		setItemVisibility(crmOpportunity, "crm_set_opportunity");
		setItemVisibility(crmRecord, "crm_set_record");
		setItemVisibility(crmProduct, "crm_set_product");
		if (SettingUtil.getBoolean(getActivity(), "crm_set_lead", true) || 
				SettingUtil.getBoolean(getActivity(), "crm_set_account", true) ||
				SettingUtil.getBoolean(getActivity(), "crm_set_contact", true)) {
			crmTotal.setVisibility(View.VISIBLE);
		} else {
			crmTotal.setVisibility(View.GONE);
		}
	}

	/**
	 * The setting stored under the given key decides the result: true or absent gives VISIBLE, and
	 * false gives GONE.
	 */
	private void setItemVisibility(View view, String module) {
		if (!Boolean.valueOf(SettingUtil.getBoolean(getActivity(), module, true))) 
			view.setVisibility(View.GONE);
		else
			view.setVisibility(View.VISIBLE);
	}
}
