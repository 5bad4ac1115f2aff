/*
 * Toggles a contact's selection when a row of the invite list is tapped. The activity's selected
 * set and each entry's select flag are kept in step, then the confirm button, the count label and
 * the list are refreshed.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.PhoneAddressBook;

import java.util.ArrayList;

class InviteContactClickListener implements AdapterView.OnItemClickListener {
    final InviteFriendListActivity activity;

    InviteContactClickListener(InviteFriendListActivity inviteActivity)
    {
        super();
        activity = inviteActivity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ArrayList books = activity.contactAdapter.getPhoneBooks();
        // Taps on a missing or empty list are ignored; position indexes the adapter's own list, so
        // it must match the row order shown.
        if(books != null && books.size() > 0)
        {
            PhoneAddressBook book = (PhoneAddressBook)books.get(position);
            // Membership in selectedContacts decides the toggle, and the entry's flag is then set
            // to match so its row icon redraws correctly.
            if(activity.selectedContacts.contains(book))
            {
                activity.selectedContacts.remove(book);
                ((PhoneAddressBook)books.get(position)).setIsSelect(false);
            } else
            {
                activity.selectedContacts.add(book);
                ((PhoneAddressBook)books.get(position)).setIsSelect(true);
            }
            // The confirm button is clickable only while at least one contact is chosen; the label
            // puts the current count between a fixed prefix and suffix.
            if(activity.selectedContacts.size() > 0)
            {
                activity.confirmButton.setClickable(true);
                activity.confirmButton.setBackgroundResource(R.drawable.bg_shape_confirm_bluel);
                activity.selectedCountView.setText(new StringBuilder("\u5DF2\u9009\u62E9")
                        .append(activity.selectedContacts.size()).append("\u4EBA").toString());
            } else
            {
                activity.confirmButton.setClickable(false);
                activity.confirmButton.setBackgroundResource(R.drawable.bg_shape_cancel_gray);
                activity.selectedCountView.setText("\u5DF2\u9009\u62E90\u4EBA");
            }
            // Passing the same list back triggers notifyDataSetChanged, so the rows redraw with
            // their new icons.
            activity.contactAdapter.setPhoneBooks(books);
        }
    }
}
