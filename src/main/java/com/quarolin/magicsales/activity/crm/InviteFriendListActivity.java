/*
 * Shows the device's phone contacts as a searchable list with a letter index, and sends the chosen
 * contacts as one invite request. onCreate binds the views and listeners first. It then loads
 * contacts from the contacts provider into allContacts, sorts them and hands them to the adapter.
 * Typing in the search box filters allContacts by substring or pinyin prefix and re-sorts the
 * result. The confirm button shows a full-screen success popup and starts a background task with
 * selectedContacts packed into one delimited string.
 */
package com.quarolin.magicsales.activity.crm;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.PhoneAddressBook;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class InviteFriendListActivity extends BaseActivity implements View.OnClickListener{
	
	private ClearEditText searchEditText;
	private TextView letterHintView;
	ListView contactListView;
	private SideBar sideBar;
	PhoneContactAdapter contactAdapter;
	TextView confirmButton;
	TextView selectedCountView;
	/** 邀请列表 */
	ArrayList<PhoneAddressBook> selectedContacts;
	/** 获得数据*/
	private ArrayList<PhoneAddressBook> allContacts;
	private ImageView goBackButton;
	
	/** 取首字母，非字母返回 "#" */
	String getSortLetter(String name)
	{
		String str = name.trim().substring(0, 1).toUpperCase();
		if (!str.matches("[A-Z]"))
			str = "#";
		return str;
	}

	final void filterData(String query)
	{
		// With an empty query the list becomes allContacts itself, not a copy, so the sort below
		// reorders the master list in place.
		ArrayList contacts = new ArrayList();
		if (TextUtils.isEmpty(query))
			contacts = this.allContacts;
		else
		{
			contacts.clear();
			Iterator<PhoneAddressBook> iterator = this.allContacts.iterator();
			while (true)
			{
				if (!iterator.hasNext())
					break;
				PhoneAddressBook contact = iterator.next();
				String realUserName = contact.getRealUserName();
				// A contact is kept when the query occurs anywhere in the raw name or is a prefix
				// of the name's pinyin form; both checks are case-sensitive as written.
				if ((realUserName.indexOf(query.toString()) == -1) && (!PinyinHelper.getInstance().toPinyin(realUserName).startsWith(query.toString())))
					continue;
				contacts.add(contact);
			}
		}
		// Uses the same comparator as loadContacts, so filtered and full lists are shown in one
		// consistent order.
		Collections.sort(contacts, new PhoneContactComparator(this));
		this.contactAdapter.setPhoneBooks(contacts);
	}
	
	private void loadContacts()
	{
		// Both lists are recreated, so any earlier selection is dropped each time contacts load.
		this.selectedContacts = new ArrayList<PhoneAddressBook>();
		this.allContacts = new ArrayList<PhoneAddressBook>();
		Cursor cursor = null;
		try
		{
			Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			// Reads only the name and number columns, limited by the given selection string and
			// ordered by the provider's sort_key; the comparator below re-sorts them anyway.
			cursor = this.activityContext.getContentResolver().query(uri, new String[] { "display_name", "data1" }, "data2=2", null, "sort_key");
			if (cursor != null)
				while (cursor.moveToNext())
				{
					PhoneAddressBook contact = new PhoneAddressBook();
					contact.setRealUserName(cursor.getString(cursor.getColumnIndex("display_name")));
					contact.setPhoneNum(cursor.getString(cursor.getColumnIndex("data1")));
					contact.setIsSelect(false);
					this.allContacts.add(contact);
				}
			cursor.close();
		}
		catch (Exception e){
			e.printStackTrace();
		}
		// Runs after a failure too, so the adapter always gets a list, possibly empty.
		Collections.sort(this.allContacts, new PhoneContactComparator(this));
		this.contactAdapter.setPhoneBooks(this.allContacts);
	}

	private void initView()
	{
		this.goBackButton = ((ImageView)findViewById(R.id.iv_goback));
		this.confirmButton = ((TextView)findViewById(R.id.tv_confirm));
		this.goBackButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
		this.confirmButton.setClickable(false);
		this.letterHintView = ((TextView)findViewById(R.id.tv_dialog));
		this.selectedCountView = ((TextView)findViewById(R.id.tv_select_num));
		this.searchEditText = ((ClearEditText)findViewById(R.id.clearEditText));
		this.contactListView = ((ListView)findViewById(R.id.listView));
		this.sideBar = ((SideBar)findViewById(R.id.sidebar));
		this.sideBar.setTextView(this.letterHintView);
		this.sideBar.setOnTouchingLetterChangedListener(new InviteLetterIndexListener(this));
		this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		// allContacts is still null here because onCreate calls initView before loadContacts;
		// loadContacts later supplies the real list through setPhoneBooks.
		this.contactAdapter = new PhoneContactAdapter(this, this.allContacts);
		this.contactListView.setAdapter(this.contactAdapter);
		this.contactListView.setOnItemClickListener(new InviteContactClickListener(this));
	}

	private void showInviteSuccessPopup()
	{
		View view = LayoutInflater.from(this.activityContext).inflate(R.layout.pop_invite_success, null);
		// -1 is MATCH_PARENT for both sizes, so the popup covers the screen; the listener below
		// holds the popup so the completion button can close it.
		PopupWindow popupWindow = new PopupWindow(view, -1, -1);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(view);
		view.findViewById(R.id.tv_complete).setOnClickListener(new InviteBackClickListener(this, popupWindow));
	}

	private void sendInvites()
	{
		// Nothing is sent when no contact is selected, although onClick has already shown the
		// success popup.
		if ((this.selectedContacts == null) || (this.selectedContacts.size() <= 0))
			return;
		StringBuffer buffer = new StringBuffer();
		for (PhoneAddressBook contact : this.selectedContacts)
			buffer = buffer.append(contact.getPhoneNum()).append(",").append(contact.getRealUserName()).append(";");
		// Drops the final ";" from the joined entries; for instance two entries give
		// "p1,n1;p2,n2;" and then "p1,n1;p2,n2". All spaces, including those inside names, and
		// every "+86" are then stripped before the task starts.
		String str = buffer.toString().substring(0, -1 + buffer.length());
		new InviteSendTask(this, this.activityContext, str.replaceAll(" ", "").replace("+86", "")).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_addressbook_friend);
		initView();
		loadContacts();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.tv_confirm:
			// The popup appears before the send task starts, without waiting for its outcome.
			showInviteSuccessPopup();
			sendInvites();
			break;
		default:
			break;
		}
		
	}
	
}
