/*
 * Shows the contact list. Each row has the contact's head image, name, a "group | job" line and a
 * call button, and the first row for each initial letter shows that letter as a header. A letter
 * comes from converting the name to pinyin through PinyinHelper and taking its first character if
 * it is A–Z, or "#" otherwise; the SectionIndexer methods work on these letters as character
 * codes. Tapping the call button passes the office and mobile numbers through
 * PhoneOptionsClickListener to showCallDialog, whose buttons are handled by the call, SMS and
 * dismiss listeners. Those listeners read context from this adapter.
 */
package com.quarolin.magicsales.adpter.list2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.List;

public class FriendListAdapter extends BaseAdapter  implements SectionIndexer {
   
	/**
	 * Package-private so that the click listeners can start activities from it.
	 */
	Context context;
	private List<FriendInfo> friends = null;
	private DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public FriendListAdapter(Context context,List<FriendInfo> friends) {
		this.context = context;
		this.friends = friends;
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_head)
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	}
	
	/**
	 * Returns the upper-cased first character of the trimmed name, or "#" when the name is null,
	 * blank or starts outside A–Z; for example, "zhang" gives "Z" and " 3d" gives "#".
	 */
	private String getInitial(String name){
		String i = "";
		if(name==null||"".equals(name.trim())){
			
		}else{
			i  = name.trim().substring(0,1).toUpperCase();
		}
		if(!i.matches("[A-Z]")){
			return "#";
		}
		return i;	
	}
	
	
	/**
	 * Builds the call sheet for a contact. It has an office row with a call button, a mobile row
	 * with call and SMS buttons, and a cancel row; each number row is hidden when its number is
	 * null or empty. show() runs before window.setContentView so that the custom layout replaces
	 * the content AlertDialog sets up when it is shown.
	 */
	final void showCallDialog(String officeTel,String phoneTel){
		final Dialog dialog =  new AlertDialog.Builder(context).create();
		dialog.show();
		View pop = View.inflate(context, R.layout.pop_addressbook, null);
		RelativeLayout phoneLayout = (RelativeLayout) pop.findViewById(R.id.pop_phone);
		TextView phoneTelText = (TextView) pop.findViewById(R.id.pop_phone_num);
		ImageView callPhoneBtn = (ImageView) pop.findViewById(R.id.pop_phone_call);
		// The pop_phone row holds the office number and dials it through DialCallClickListener.
		if(officeTel!=null && officeTel.length()>0){
			phoneLayout.setVisibility(View.VISIBLE);
			phoneTelText.setText(officeTel);
			callPhoneBtn.setOnClickListener(new DialCallClickListener(this,officeTel,dialog));
		}else{
			phoneLayout.setVisibility(View.GONE);
		}
		
		
		
		RelativeLayout officeLayout = (RelativeLayout) pop.findViewById(R.id.pop_mobile);
		TextView officeTelText = (TextView) pop.findViewById(R.id.pop_mobile_num);
		ImageView callOfficeBtn = (ImageView) pop.findViewById(R.id.pop_mobile_call);
		ImageView smsBtn = (ImageView) pop.findViewById(R.id.pop_message_send);
		// The pop_mobile row holds the mobile number; its buttons send an SMS to it or dial it.
		if(phoneTel!=null && phoneTel.length()>0){
			officeLayout.setVisibility(View.VISIBLE);
			officeTelText.setText(phoneTel);
			smsBtn.setOnClickListener(new SmsClickListener(this,phoneTel,dialog));
			callOfficeBtn.setOnClickListener(new DirectCallClickListener(this,phoneTel,dialog));
		}else{
			officeLayout.setVisibility(View.GONE);
		}
		RelativeLayout cancelRel = (RelativeLayout) pop.findViewById(R.id.pop_cancel);
		cancelRel.setOnClickListener(new DismissDialogClickListener(this,dialog));
		Window window = dialog.getWindow();
		window.setContentView(pop);
		
		window.setWindowAnimations(R.style.DialogAnimStyle);

		// Stretches the dialog window to the full width of the default display.
		if(context!=null){
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = display.getWidth();

			dialog.getWindow().setAttributes(lp);
		}
	}

	public List<FriendInfo> getFriends() {
		return friends;
	}

	/**
	 * Replaces the list and redraws; getCount and getView read the list directly, so it must not
	 * be null.
	 */
	public void setFriends(List<FriendInfo> friends) {
		this.friends = friends;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Reports one row for an empty list so the no-data row can be drawn; for example, 0
		// contacts give 1 and 7 give 7.
		return friends.size()>0?friends.size():1;
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the index of the first contact whose initial, as a character code, equals section,
	 * or -1 if none matches; for example, section 87 ('W') finds the first name whose pinyin
	 * starts with W. Each call converts names to pinyin one by one until a match is found.
	 */
	@Override
	public int getPositionForSection(int section) {
		String initial;
		for(int index=0;index<friends.size();index++){
			FriendInfo friend = friends.get(index);
			initial = PinyinHelper.getInstance().toPinyin(friend.getXhRealUserName());
			initial = getInitial(initial);
			char firstChar = initial.toUpperCase().charAt(0);
			if(firstChar == section){
				return index;
			}
		}	
		
		return -1;
	}

	/**
	 * Returns the contact's initial as a character code, for example 76 for 'L' or 35 for '#', the
	 * same value getPositionForSection searches for.
	 */
	@Override
	public int getSectionForPosition(int position) {
		String initial;
		FriendInfo friend = friends.get(position);
		initial = PinyinHelper.getInstance().toPinyin(friend.getXhRealUserName());
		initial = getInitial(initial);
		return initial.toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		FriendViewHolder holder = null;
		// The no-data view gets no tag, so when it is recycled for a real row the null holder
		// below forces a fresh inflate.
		if(friends.size()<=0){
			view = LayoutInflater.from(context).inflate(R.layout.item_no_data, null);
			TextView emptyTxt = (TextView) view.findViewById(R.id.tv_no_data);
			emptyTxt.setText(R.string.no_data_groupmember);
		}else{
			holder =(FriendViewHolder) (convertView!=null?convertView.getTag():null);
			if(holder==null){
				holder = new FriendViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.item_addressbook, null);
				holder.name = (TextView) view.findViewById(R.id.item_name);
				holder.catalog = (TextView) view.findViewById(R.id.item_namecatalog);
				holder.department = (TextView) view.findViewById(R.id.item_department);
				holder.icon = (CircularImageView) view.findViewById(R.id.item_icon);
				holder.callButton = (ImageView) view.findViewById(R.id.item_call);
				holder.divider = view.findViewById(R.id.item_middleline);
				view.setTag(holder);
			}
			String i;
			FriendInfo friend = friends.get(position);
			// A row is the first of its letter when the first index with the same initial is this
			// row; for example, with initials A, A, B, rows 0 and 2 show a header and row 1 shows
			// the divider instead.
			int section = getSectionForPosition(position);
			int positionForSection = getPositionForSection(section);
			
			if(position == positionForSection){
				holder.catalog.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.GONE);
				i = PinyinHelper.getInstance().toPinyin(friend.getXhRealUserName());
				holder.catalog.setText(getInitial(i));
			}else{
				holder.catalog.setVisibility(View.GONE);
				holder.divider.setVisibility(View.VISIBLE);
			}
			// The trailing null is the loading listener; the default head image covers loading, an
			// empty URI and failure.
			imageLoader.displayImage(friend.getXhHeadIcon(), holder.icon,displayOptions,null);
			holder.name.setText(friend.getXhRealUserName());
			// Joins group and job as "group | job"; with only one of them, that one is shown
			// alone, and with neither the line is empty.
			String department = "";
			if(!TextUtils.isEmpty(friend.getUserGroupName())){
				department = department + friend.getUserGroupName();
				if(!TextUtils.isEmpty(friend.getJobDesc())){
					department = department + " | " + friend.getJobDesc();
				}
			}else{
				if(!TextUtils.isEmpty(friend.getJobDesc())){
					department = friend.getJobDesc();
				}
			}
			holder.department.setText(department);
			
			final String officeTel = friend.getOfficeTelNum();
			final String phoneTel = friend.getXhTelPhoneNum();
			// When both numbers are null or empty the button is hidden; otherwise a new listener
			// is set on every bind, so a recycled button carries this row's numbers.
			if((phoneTel==null || phoneTel.length()<=0)&&(officeTel==null || officeTel.length()<=0)){
				holder.callButton.setVisibility(View.GONE);
			}else{
				holder.callButton.setVisibility(View.VISIBLE);
				holder.callButton.setOnClickListener(new PhoneOptionsClickListener(this,officeTel, phoneTel));
			}
		}
		return view;
	}
	
}
