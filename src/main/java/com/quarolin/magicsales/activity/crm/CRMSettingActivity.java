/*
 * Shows an on/off switch image for each of eight CRM menu entries and flips the matching boolean
 * preference when the image is tapped. Each entry has its own preference key, read with a default
 * of true, so an entry that was never changed counts as on. updateStatus draws every stored state
 * once when the screen is created; after that, each tap both flips the stored value and draws the
 * new state directly, without reading the preference again. Every flip also sets
 * isChangeCRMSetting to true, a flag this screen only writes and never reads or clears.
 */
package com.quarolin.magicsales.activity.crm;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.SharedPrefsHelper;

public class CRMSettingActivity extends BaseActivity implements OnClickListener{
	private ImageButton crmSetReturn;

	/** 仪表盘 */
	private ImageView crmSetDashboard;
	/** 活动 */
	private ImageView crmSetCampaign;
	/** 商机 */
	private ImageView crmSetOpportunity;
	/** 记录 */
	private ImageView crmSetRecord;
	/** 产品 */
	private ImageView crmSetProduct;
	/** 线索 */
	private ImageView crmSetLead;
	/** 客户 */
	private ImageView crmSetAccount;
	/** 联系人 */
	private ImageView crmSetContact;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crm_setting);
		// findView must run before updateStatus, which sets images on the views that findView
		// binds.
		findView();
		updateStatus();
	}

	private void findView() {
		// Each switch image is its own click target, and its view id selects the preference key in
		// onClick.
		crmSetDashboard=(ImageView)findViewById(R.id.crm_set_dashboard);
		crmSetDashboard.setOnClickListener(this);
		
		crmSetCampaign=(ImageView)findViewById(R.id.crm_set_campaign);
		crmSetCampaign.setOnClickListener(this);
		
		crmSetOpportunity=(ImageView)findViewById(R.id.crm_set_opportunity);
		crmSetOpportunity.setOnClickListener(this);

		crmSetRecord=(ImageView)findViewById(R.id.crm_set_record);
		crmSetRecord.setOnClickListener(this);
		
		crmSetProduct=(ImageView)findViewById(R.id.crm_set_product);
		crmSetProduct.setOnClickListener(this);
		
		crmSetLead=(ImageView)findViewById(R.id.crm_set_lead);
		crmSetLead.setOnClickListener(this);
		
		crmSetAccount=(ImageView)findViewById(R.id.crm_set_account);
		crmSetAccount.setOnClickListener(this);
		
		crmSetContact=(ImageView)findViewById(R.id.crm_set_contact);
		crmSetContact.setOnClickListener(this);
		
		crmSetReturn = (ImageButton) this.findViewById(R.id.crm_set_return);
		crmSetReturn.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// Every toggle case reads the stored value with a default of true, shows the icon for the
		// opposite state and then saves the opposite. For example, an untouched entry reads true,
		// switches to the close icon and stores false.
		switch(v.getId()){
		case R.id.crm_set_return:
			finish();
			break;
		case R.id.crm_set_dashboard:
			// The key literals are repeated in onClick and updateStatus and must stay identical in
			// both places, or the image and the stored value will drift apart.
			Boolean isCustomerOpen = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_dashboard", true));
			if(isCustomerOpen){
				crmSetDashboard.setImageResource(R.drawable.menu_setting_close);
			}else{
				crmSetDashboard.setImageResource(R.drawable.menu_setting_open);
			}
			// The conditional expression is just the negation of the stored value.
			SharedPrefsHelper.putBooleanPref(this, "crm_set_dashboard", isCustomerOpen==true?false:true);
			// Set on every toggle, even one that puts a setting back to its earlier value, so it
			// records that a tap happened, not that the final state differs.
			SharedPrefsHelper.putBooleanPref(this, "isChangeCRMSetting", true);
			break;
		case R.id.crm_set_campaign:
			Boolean isCampaignOpen = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_campaign", true));
			if(isCampaignOpen){
				crmSetCampaign.setImageResource(R.drawable.menu_setting_close);
			}else{
				crmSetCampaign.setImageResource(R.drawable.menu_setting_open);
			}
			SharedPrefsHelper.putBooleanPref(this, "crm_set_campaign", isCampaignOpen==true?false:true);
			SharedPrefsHelper.putBooleanPref(this, "isChangeCRMSetting", true);
			break;
		case R.id.crm_set_lead:
			Boolean isLeadOpen = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_lead", true));
			if(isLeadOpen){
				crmSetLead.setImageResource(R.drawable.menu_setting_close);
			}else{
				crmSetLead.setImageResource(R.drawable.menu_setting_open);
			}
			SharedPrefsHelper.putBooleanPref(this, "crm_set_lead", isLeadOpen==true?false:true);
			SharedPrefsHelper.putBooleanPref(this, "isChangeCRMSetting", true);
			break;
		case R.id.crm_set_account:
			Boolean isAccountOpen = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_account", true));
			if(isAccountOpen){
				crmSetAccount.setImageResource(R.drawable.menu_setting_close);
			}else{
				crmSetAccount.setImageResource(R.drawable.menu_setting_open);
			}
			SharedPrefsHelper.putBooleanPref(this, "crm_set_account", isAccountOpen==true?false:true);
			SharedPrefsHelper.putBooleanPref(this, "isChangeCRMSetting", true);
			break;
		case R.id.crm_set_contact:
			Boolean isContackOpen = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_contact", true));
			if(isContackOpen){
				crmSetContact.setImageResource(R.drawable.menu_setting_close);
			}else{
				crmSetContact.setImageResource(R.drawable.menu_setting_open);
			}
			SharedPrefsHelper.putBooleanPref(this, "crm_set_contact", isContackOpen==true?false:true);
			SharedPrefsHelper.putBooleanPref(this, "isChangeCRMSetting", true);
			break;
		case R.id.crm_set_opportunity:
			Boolean isOpportunityOpen = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_opportunity", true));
			if(isOpportunityOpen){
				crmSetOpportunity.setImageResource(R.drawable.menu_setting_close);
			}else{
				crmSetOpportunity.setImageResource(R.drawable.menu_setting_open);
			}
			SharedPrefsHelper.putBooleanPref(this, "crm_set_opportunity", isOpportunityOpen==true?false:true);
			SharedPrefsHelper.putBooleanPref(this, "isChangeCRMSetting", true);
			break;
		case R.id.crm_set_record:
			Boolean isRecordOpen = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_record", true));
			if(isRecordOpen){
				crmSetRecord.setImageResource(R.drawable.menu_setting_close);
			}else{
				crmSetRecord.setImageResource(R.drawable.menu_setting_open);
			}
			SharedPrefsHelper.putBooleanPref(this, "crm_set_record", isRecordOpen==true?false:true);
			SharedPrefsHelper.putBooleanPref(this, "isChangeCRMSetting", true);
			break;
		case R.id.crm_set_product:
			Boolean isProductOpen = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_product", true));
			if(isProductOpen){
				crmSetProduct.setImageResource(R.drawable.menu_setting_close);
			}else{
				crmSetProduct.setImageResource(R.drawable.menu_setting_open);
			}
			SharedPrefsHelper.putBooleanPref(this, "crm_set_product", isProductOpen==true?false:true);
			SharedPrefsHelper.putBooleanPref(this, "isChangeCRMSetting", true);
			break;
		default:
			break;
		}
	}
	
	   private void updateStatus() {
    	// Open icon for true and close icon for false. A missing key counts as true, matching the
    	// default used when toggling.
    	Boolean isMenuDashboard = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_dashboard", true));
		if(isMenuDashboard){
			crmSetDashboard.setImageResource(R.drawable.menu_setting_open);
		}else{
			crmSetDashboard.setImageResource(R.drawable.menu_setting_close);
		}
		Boolean isMenuCampaign = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_campaign", true));
		if(isMenuCampaign){
			crmSetCampaign.setImageResource(R.drawable.menu_setting_open);
		}else{
			crmSetCampaign.setImageResource(R.drawable.menu_setting_close);
		}
		Boolean isMenuLead = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_lead", true));
		if(isMenuLead){
			crmSetLead.setImageResource(R.drawable.menu_setting_open);
		}else{
			crmSetLead.setImageResource(R.drawable.menu_setting_close);
		}
		Boolean isMenuAccount = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_account", true));
		if(isMenuAccount){
			crmSetAccount.setImageResource(R.drawable.menu_setting_open);
		}else{
			crmSetAccount.setImageResource(R.drawable.menu_setting_close);
		}
		Boolean isMenuContack = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_contact", true));
		if(isMenuContack){
			crmSetContact.setImageResource(R.drawable.menu_setting_open);
		}else{
			crmSetContact.setImageResource(R.drawable.menu_setting_close);
		}
		Boolean isMenuOpportunity = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_opportunity", true));
		if(isMenuOpportunity){
			crmSetOpportunity.setImageResource(R.drawable.menu_setting_open);
		}else{
			crmSetOpportunity.setImageResource(R.drawable.menu_setting_close);
		}
		Boolean isMenuRecord = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_record", true));
		if(isMenuRecord){
			crmSetRecord.setImageResource(R.drawable.menu_setting_open);
		}else{
			crmSetRecord.setImageResource(R.drawable.menu_setting_close);
		}
		Boolean isMenuProduct = Boolean.valueOf(SharedPrefsHelper.getBooleanPref(this,"crm_set_product", true));
		if(isMenuProduct){
			crmSetProduct.setImageResource(R.drawable.menu_setting_open);
		}else{
			crmSetProduct.setImageResource(R.drawable.menu_setting_close);
		}
	}

}
