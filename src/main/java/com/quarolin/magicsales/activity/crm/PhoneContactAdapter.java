/*
 * Lists the invite screen's phone contacts, grouped under letter headers. Each name is turned into
 * pinyin and reduced to a sort letter by the activity's getSortLetter. A row shows a header only
 * when it is the first row with its letter, so the list is expected to be sorted by letter
 * already. Selection is stored on each PhoneAddressBook entry, and getView reads it back through
 * getIsSelect.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.PhoneAddressBook;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.ArrayList;

class PhoneContactAdapter extends BaseAdapter {
    final InviteFriendListActivity activity;
    private ArrayList<PhoneAddressBook> phoneBooks;

    /**
     * The list is kept by reference; a null list shows zero rows.
     */
    public PhoneContactAdapter(InviteFriendListActivity inviteActivity, ArrayList books)
    {
        super();
        activity = inviteActivity;
        phoneBooks = books;
    }

    /**
     * Gives the upper-cased first character of one row's sort letter; getSortLetter must return a
     * non-empty string here.
     */
    public int getSectionChar(int position)
    {
        return activity.getSortLetter(PinyinHelper.getInstance().toPinyin(phoneBooks.get(position).getRealUserName())).toUpperCase().charAt(0);
    }

    public ArrayList<PhoneAddressBook> getPhoneBooks()
    {
        return phoneBooks;
    }

    public void setPhoneBooks(ArrayList<PhoneAddressBook> books)
    {
        phoneBooks = books;
        notifyDataSetChanged();
    }

    /**
     * Scans the list in order and returns the first index whose upper-cased sort letter equals
     * section, or -1 for an empty list or no match; each call recomputes the pinyin of every row
     * up to the match.
     */
    public int getPositionForSection(int section)
    {
        if(phoneBooks != null && phoneBooks.size() > 0)
        {
            for(int j = 0; j < phoneBooks.size(); j++)
            {
                String letter = activity.getSortLetter(PinyinHelper.getInstance().toPinyin(phoneBooks.get(j).getRealUserName())).toUpperCase();
                if(letter.charAt(0) == section)
                    return j;
            }

        }
        return -1;
    }

    public int getCount()
    {
        if(phoneBooks != null && phoneBooks.size() > 0)
            return phoneBooks.size();
        else
            return 0;
    }

    public Object getItem(int position)
    {
        return phoneBooks.get(position);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        ContactViewHolder holder;
        if(view == null)
        {
            holder = new ContactViewHolder(activity);
            view = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_phone_addressbook, null);
            holder.nameCatalogView = (TextView)view.findViewById(R.id.tv_namecatalog);
            holder.nameView = (TextView)view.findViewById(R.id.tv_name);
            holder.selectIcon = (ImageView)view.findViewById(R.id.iv_isSelect);
            view.setTag(holder);
        } else
        {
            holder = (ContactViewHolder)view.getTag();
        }
        PhoneAddressBook book = phoneBooks.get(position);
        // A row starts a section when the first row with its letter is itself; for letters A, A,
        // B, headers show on rows 0 and 2.
        if(position == getPositionForSection(getSectionChar(position)))
        {
            holder.nameCatalogView.setVisibility(View.VISIBLE);
            String pinyin = PinyinHelper.getInstance().toPinyin(book.getRealUserName());
            // The header uses the sort letter as returned, without the upper-casing applied in the
            // comparisons.
            holder.nameCatalogView.setText(activity.getSortLetter(pinyin));
        } else
        {
            holder.nameCatalogView.setVisibility(View.GONE);
        }
        holder.nameView.setText(book.getRealUserName());
        if(book.getIsSelect())
            holder.selectIcon.setImageResource(R.drawable.box_tick);
        else
            holder.selectIcon.setImageResource(R.drawable.send_sms_blank);
        return view;
    }
}
