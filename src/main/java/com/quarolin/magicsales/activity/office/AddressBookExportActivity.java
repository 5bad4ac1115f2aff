/*
 * Screen that lists the user's friends from the local chat database and lets the user search, jump
 * by letter and select all before writing each selected friend into the phone's contacts. onCreate
 * must run initData before initViews, because the views use the application, database and
 * selection list that initData creates. The selection lives in selectedFriends and is shown as
 * heads in the horizontal list. The confirm button sends that list through exportContact one
 * friend at a time, and each friend becomes one raw contact with a name, two phones and an email
 * inserted in one batch.
 */
package com.quarolin.magicsales.activity.office;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.list2.FriendAdapter;
import com.quarolin.magicsales.adpter.list2.FriendHeadAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.HorizontalListView;
import com.quarolin.magicsales.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 导出手机通讯录
 */
public class AddressBookExportActivity extends BaseActivity implements View.OnClickListener {
	private XshApplication app;
	private ChatDbOperate database;
	private TextView returnButton;
	/**监听点击全选*/
	private TextView selectAllButton;
	/**监听点击确定*/
	TextView confirmButton;
	ListView listView;
	HorizontalListView selectedListView;
	FriendAdapter adapter;
	FriendHeadAdapter selectedAdapter;
	private List<FriendInfo> friends;
	ArrayList<FriendInfo> selectedFriends;
	private SideBar sideBar;
	private TextView dialogText;
	private ClearEditText searchEdit;
	/**
	 * Decides which way the select-all button toggles; it flips on each press and picks between
	 * selectAll and clearSelection.
	 */
	private Boolean allSelected = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressbook_export);
		// initData has to come first, because initViews reads app, database and selectedFriends.
		initData();
		initViews();
	}
	private void initData()
	{
		app = (XshApplication) getApplication();
		database = new ChatDbOperate(app);
		selectedFriends = new ArrayList<FriendInfo>();
		handler = new Handler();
	}
	private void initViews()
	{
		returnButton = (TextView) findViewById(R.id.addressbook_export_return);
		returnButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.addressbook_export_confirm);
		confirmButton.setOnClickListener(this);
		// Confirm starts unclickable; in this class the select-all branch of onClick enables it
		// and the clear branch disables it again.
		confirmButton.setClickable(false);
	
		selectAllButton = (TextView) findViewById(R.id.tv_all_select);
		selectAllButton.setOnClickListener(this);

		sideBar = (SideBar) findViewById(R.id.addressbook_export_sidebar);
		dialogText = (TextView) findViewById(R.id.addressbook_export_dialog);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new AddressBookSectionListener(this));
		listView = (ListView) findViewById(R.id.addressbook_export_listview);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Taps on single rows go to ItemClickListener, while the sidebar and search box use their
		// own listeners.
		listView.setOnItemClickListener(new ItemClickListener(this));
		// Friends for the signed-in user are loaded with the flag "1" and sorted with
		// FriendInfoComparator2 before the adapter gets the list.
		friends = database.findFriends(AppConfig.userGuid, "1");
		Collections.sort(friends, new FriendInfoComparator2(this));
		adapter = new FriendAdapter(app, friends);
		listView.setAdapter(adapter);
		searchEdit = (ClearEditText) findViewById(R.id.addressbook_export_edittext);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		selectedListView = (HorizontalListView)findViewById(R.id.addressbook_export_horizontallistview);
		selectedAdapter = new FriendHeadAdapter(app, selectedFriends);
		selectedListView.setAdapter(selectedAdapter);
		selectedListView.setDividerWidth(10);	
	}
	/**
	 * Rebuilds the adapter's list from the full friend list. An empty query shows everyone;
	 * otherwise a friend is kept when the name contains the query or the name's pinyin starts with
	 * it.
	 */
	void filterFriends(String selectString)
	{
		List<FriendInfo> tempFriends = new ArrayList<FriendInfo>();
		if (TextUtils.isEmpty(selectString)) 
		{
			// An empty query reuses the master list itself, so the sort below reorders friends in
			// place.
			tempFriends = friends;
		} 
		else 
		{
			tempFriends.clear();
			// match on the name itself or on its pinyin prefix
			for (FriendInfo friend : friends) { 
				String name = friend.getXhRealUserName();
				// A query such as zh keeps a name whose pinyin begins with zh even when its
				// characters do not contain zh.
				if (name.indexOf(selectString.toString()) != -1 || PinyinHelper.getInstance().toPinyin(name).startsWith(selectString.toString())) {
					tempFriends.add(friend);
				}	
			} 
		}
		Collections.sort(tempFriends, new FriendInfoComparator2(AddressBookExportActivity.this));
		adapter.setFriends(tempFriends);
	}
	/**
	 * Unchecks every friend, makes selectedFriends a new empty list and pushes both lists to the
	 * adapters. Because the new list is empty, the confirm button always takes the disabled look
	 * and plain label here.
	 */
	private void clearSelection() {
		if (this.friends != null) {
			selectedFriends = new ArrayList<FriendInfo>();
			for (int i = 0; i < this.friends.size(); i++) {
				FriendInfo temp = this.friends.get(i);
				temp.setIschecked(false);
			}
			if (selectedFriends.size() > 0) {
				confirmButton.setBackgroundResource(R.drawable.blue_normal);
				confirmButton.setText("确定(" + selectedFriends.size() + ")");
				confirmButton.setTextColor(Color.parseColor("#2898e0"));
			} else {
				confirmButton.setBackgroundResource(R.drawable.blue_disabled);
				confirmButton.setText("确定");
				confirmButton.setTextColor(Color.BLACK);
			}
			// Also resets the main list to all friends, dropping any search filter on screen.
			adapter.setFriends(this.friends);
			selectedAdapter.setFriends(selectedFriends);
		}
	}
	/**
	 * Checks every friend from the full list rather than the filtered view and makes
	 * selectedFriends a new list of them all. The confirm label then shows the count, e.g. 12
	 * friends gives 确定(12), and the main list is reset to all friends.
	 */
	private void selectAll()
	{
		if (this.friends != null) {
			selectedFriends = new ArrayList<FriendInfo>();
			for (int i = 0; i < this.friends.size(); i++) {
				FriendInfo temp = this.friends.get(i);
				temp.setIschecked(true);
				selectedFriends.add(temp);
			}
			if (selectedFriends.size() > 0) {
				confirmButton.setBackgroundResource(R.drawable.blue_normal);
				confirmButton.setText("确定(" + selectedFriends.size() + ")");
				confirmButton.setTextColor(Color.parseColor("#2898e0"));
			} else {
				confirmButton.setBackgroundResource(R.drawable.blue_disabled);
				confirmButton.setText("确定");
				confirmButton.setTextColor(Color.BLACK);
			}
			adapter.setFriends(this.friends);
			selectedAdapter.setFriends(selectedFriends);
		}
	}
	/**
	 * Exports each selected friend in order, then shows a toast and closes the screen; with
	 * nothing selected it does nothing and leaves confirm unclickable.
	 */
	private void exportSelected()
	{
		// Blocks a second tap while the export runs; it is turned back on only when an export
		// throws.
		confirmButton.setClickable(false);
		if (selectedFriends.size() > 0) {
			try
			{
				// Each friend is written in a separate batch, so when one fails the friends
				// written before it stay in the contacts.
				for (FriendInfo selected:selectedFriends) {
					exportContact(selected);
				}
				ToastUtil.showSingleToast(app, "导出成功");
				finish();
			}
			catch(Exception e)
			{
				ToastUtil.showSingleToast(app, "导出失败");
				confirmButton.setClickable(true);
				e.printStackTrace();
			}
		}
	}
	/**
	 * Builds one batch of five inserts for the friend: a raw contact with no account, then a name
	 * row, a mobile phone row, a work phone row and an email row, all pointing back to that raw
	 * contact.
	 */
	public void exportContact(FriendInfo info) throws OperationApplicationException, RemoteException
	{

		Uri rawContactUri = Uri.parse("content://com.android.contacts/raw_contacts");
		ContentResolver resolver = this.getApplicationContext().getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		// Create our RawContact
		ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(rawContactUri);
		// A null account name leaves the raw contact unattached to any sync account.
		builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null);
		operations.add(builder.build());
		Uri dataUri = Uri.parse("content://com.android.contacts/data");

		// Create a Data record of common type 'StructuredName' for our RawContact
		builder = ContentProviderOperation.newInsert(dataUri);
		// Back reference 0 fills RAW_CONTACT_ID with the id returned by the first operation in
		// this batch, so every data row joins the raw contact inserted above.
		builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0);
		builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
		builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, info.getXhRealUserName());
		operations.add(builder.build());

		//默认电话
		builder = ContentProviderOperation.newInsert(dataUri);
		builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0);
		builder.withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, info.getXhTelPhoneNum());
		// In ContactsContract the phone type "2" is TYPE_MOBILE.
		builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,"2");
		operations.add(builder.build());

		//公司电话
		builder = ContentProviderOperation.newInsert(dataUri);
		builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0);
		builder.withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, info.getOfficeTelNum());
		// The work phone type is given through the named constant, turned into text like the
		// mobile row.
		builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK));
		operations.add(builder.build());

		builder = ContentProviderOperation.newInsert(dataUri);
		builder.withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, 0);
		builder.withValue(ContactsContract.CommonDataKinds.Email.MIMETYPE,ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
		builder.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, info.getXhEmail());
		// For email rows "2" is TYPE_WORK in ContactsContract.
		builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,"2");
		operations.add(builder.build());
		// applyBatch runs all five inserts under the contacts authority; a failure throws
		// OperationApplicationException or RemoteException back to exportSelected.
		resolver.applyBatch(ContactsContract.AUTHORITY, operations);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.addressbook_export_return:
				finish();
				break;
			case R.id.tv_all_select:
				// The confirm button's clickability follows this toggle: enabled after selecting
				// all and disabled after clearing.
				if (allSelected==false) {
					confirmButton.setClickable(true);
					selectAll();
					allSelected = true;
					selectAllButton.setText("取消全选");
				}
				else {
					confirmButton.setClickable(false);
					clearSelection();
					allSelected = false;
					selectAllButton.setText("全选");
				}
				break;
			case R.id.addressbook_export_confirm:
				exportSelected();
				break;
      default:
         break;
		}
	}
}
