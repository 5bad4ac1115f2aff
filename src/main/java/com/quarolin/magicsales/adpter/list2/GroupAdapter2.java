/*
 * Lists user groups with an alphabetical index. Each group name is converted to pinyin, and its
 * first letter A–Z, or '#' otherwise, serves as the section. A letter header is shown only on the
 * first row of each section. The section value is the letter's char code: getSectionForPosition
 * returns it and getPositionForSection searches for it, so both must go through getFirstLetter the
 * same way. An empty list still reports one row, rendered as a no-data message chosen by type.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.PinyinHelper;

import java.util.List;

public class GroupAdapter2 extends BaseAdapter implements SectionIndexer {
    private List<UserGroupInfo> groups = null;
    private Context context;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private String type;

    /**
     * 获得首字母
     */
    private String getFirstLetter(String str) {
        // Trims the string and upper-cases its first character. For example, pinyin "xiao" gives
        // "X", while a leading digit or symbol gives "#".
        String firstLetter = str.trim().substring(0, 1).toUpperCase();
        if (firstLetter.matches("[A-Z]")) {
            return firstLetter;
        } else {
            return "#";
        }
    }

    public GroupAdapter2(Context mContext, List<UserGroupInfo> groups, String type) {
        this.context = mContext;
        this.groups = groups;
        this.type = type;
    }

    public List<UserGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<UserGroupInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (groups.size() <= 0) {
            return 1;
        }
        return groups.size();
    }

    public Object getItem(int position) {
        return groups.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // 根据ListView的当前位置获取分类的首字母的Char ASCII值
    public int getSectionForPosition(int position) {
        String pinyin = PinyinHelper.getInstance().toPinyin(groups.get(position).getXhGroupName());
        String letter = getFirstLetter(pinyin);
        // Returns the char code, so 'A' gives 65 and '#' gives 35; sections are code points rather
        // than indexes into getSections.
        return letter.toUpperCase().charAt(0);
    }

    // 根据分类的首字母的Char ASCII值获取其第一次出现该首字母的位置
    public int getPositionForSection(int sectionIndex) {
        int first = sectionIndex;
        // A linear scan that converts every group name again. It returns the first matching row,
        // or -1 when no name starts with that letter.
        for (int i = 0; i < groups.size(); i++) {
            String pinyin = PinyinHelper.getInstance().toPinyin(groups.get(i).getXhGroupName());
            String letter = getFirstLetter(pinyin);
            char firstChar = letter.toUpperCase().charAt(0);
            if (firstChar == first) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHeaderHolder holder = null;
        // This is the single placeholder row from getCount. Type "department" or "group" picks the
        // message; any other type leaves the layout's own text.
        if (groups.size() <= 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_no_data, null);
            TextView msg = (TextView) convertView.findViewById(R.id.tv_no_data);
            if ("department".equals(type)) {
                msg.setText(R.string.no_data_department);
            } else if ("group".equals(type)) {
                msg.setText(R.string.no_data_group);
            }
        } else {
            // A recycled no-data view has no holder tag, so a null tag also forces a fresh row
            // layout.
            if (convertView != null)
                holder = (ContactHeaderHolder) convertView.getTag();
            if (holder == null) {
                holder = new ContactHeaderHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_addressbook_group, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
                holder.catalogText = (TextView) convertView.findViewById(R.id.item_namecatalog);
                holder.divider = convertView.findViewById(R.id.item_middleline);
                convertView.setTag(holder);
            }

            UserGroupInfo user = groups.get(position);
            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.GONE);
                String pinyin = PinyinHelper.getInstance().toPinyin(user.getXhGroupName());
                String letter = getFirstLetter(pinyin);
                holder.catalogText.setText(letter);
            } else {
                holder.catalogText.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
            }
            holder.nameText.setText(user.getXhGroupName());
        }
        return convertView;
    }
}
