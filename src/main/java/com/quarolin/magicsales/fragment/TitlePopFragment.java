/*
 * Shows a tappable title area that opens a navigation popup. onCreateView inflates the layout,
 * reads the UserMessage stored through ChatDbOperate and wires the title to
 * TitlePopToggleListener, which either dismisses the current popup or calls showPopup. showPopup
 * builds a new PopupWindow on each call, attaches one listener object to each menu entry and fills
 * in the user's picture, name and company. The listeners work through this fragment's
 * package-private intent, context and popupWindow fields: each stores its intent in intent, starts
 * an activity and dismisses popupWindow.
 */
package com.quarolin.magicsales.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

//标题栏上方弹窗
public class TitlePopFragment extends Fragment {

	/**
	 * Read once in onCreateView; showPopup dereferences it with no null check, so a null from
	 * getUserMessage fails when the popup opens.
	 */
	private UserMessage userMessage;

	private ImageLoader imageLoader;

	private RelativeLayout titleLayout;

	/**
	 * Package-private because each popup listener writes its launch intent here before calling
	 * startActivity on this fragment.
	 */
	Intent intent;

	/**
	 * Holds the application context, which showPopup uses for inflation and the listeners use to
	 * build their intents.
	 */
	Context context;

	/**
	 * Null until showPopup first runs; the listeners and TitlePopToggleListener check for null and
	 * isShowing before they dismiss it.
	 */
	PopupWindow popupWindow;

	/**
	 * Options for the user picture: the default head drawable replaces an empty URI or a failed
	 * load, and the view is reset before loading so no earlier picture lingers. Images are cached
	 * on disk, decoded as RGB_565 and faded in over 300 ms.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head).resetViewBeforeLoading(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters are not resolved against
		// the container.
		View view = inflater.inflate(R.layout.fragment_titlepop, null);
		context = getActivity().getApplicationContext();
		imageLoader = ImageLoader.getInstance();
		// The user record is read only here, so the popup shows the values from when the view was
		// created, not from when the popup opens.
		ChatDbOperate cdb = new ChatDbOperate(getActivity().getApplicationContext());
		userMessage = cdb.getUserMessage();
		titleLayout = (RelativeLayout) view.findViewById(R.id.ll_title_popwindow);
		// Tapping the title toggles the popup through TitlePopToggleListener.
		titleLayout.setOnClickListener(new TitlePopToggleListener(this));
		return view;
	}

	// 弹窗
	final void showPopup() {
		// Inflated again on each call, so every popup gets new views and new listener objects
		// bound to this fragment.
		View popupView = LayoutInflater.from(context).inflate(R.layout.pop_title, null);
		popupView.findViewById(R.id.ll_homepage).setOnClickListener(new HomeClickListener(this));
		popupView.findViewById(R.id.ll_dashboard).setOnClickListener(new DashboardClickListener(this));
		popupView.findViewById(R.id.ll_web_opportunity).setOnClickListener(new OpportunityClickListener(this));
		popupView.findViewById(R.id.ll_web_lead).setOnClickListener(new LeadClickListener(this));
		popupView.findViewById(R.id.ll_web_account).setOnClickListener(new AccountClickListener(this));
		popupView.findViewById(R.id.ll_web_contact).setOnClickListener(new ContactClickListener(this));
		popupView.findViewById(R.id.ll_web_campaign).setOnClickListener(new CampaignClickListener(this));
		popupView.findViewById(R.id.ll_web_record).setOnClickListener(new ActivityRecordClickListener(this));
		popupView.findViewById(R.id.ll_web_product).setOnClickListener(new ProductClickListener(this));
		popupView.findViewById(R.id.iv_address).setOnClickListener(new AddressBookClickListener(this));

		ImageView iv_icon = (ImageView) popupView.findViewById(R.id.iv_user_pic);
		TextView username = (TextView) popupView.findViewById(R.id.tv_username);
		TextView companyname = (TextView) popupView.findViewById(R.id.tv_companyname);
		// Fills the header from the userMessage read in onCreateView.
		imageLoader.displayImage(userMessage.getXhHeadIcon(), iv_icon, displayOptions, null);
		username.setText(userMessage.getXhRealUserName());
		companyname.setText(userMessage.getCompanyName());

		popupView.findViewById(R.id.rl_user_info).setOnClickListener(new UserInfoClickListener(this));
		popupView.findViewById(R.id.iv_setting).setOnClickListener(new SettingClickListener(this));
		popupView.findViewById(R.id.iv_invite).setOnClickListener(new InviteClickListener(this));
		popupView.findViewById(R.id.iv_help).setOnClickListener(new HelpClickListener(this));

		// Replaces the previous reference; TitlePopToggleListener calls showPopup only when no
		// popup is showing, so an open window is not orphaned.
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.LeftPopAnimStyle_75);
		// Being focusable and outside-touchable with a non-null background lets a touch outside
		// the window or the back key dismiss the popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// With NO_GRAVITY and offset 0,0, the popup sits at the top-left of the window that holds
		// titleLayout.
		popupWindow.showAtLocation(titleLayout, Gravity.NO_GRAVITY, 0, 0);
	}

}
