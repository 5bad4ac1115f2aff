/*
 * Dispatches the swipe-menu buttons of an email row to EmailActivity by button index.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.view.swipemenulistview.SwipeMenu;
import com.quarolin.magicsales.view.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

import java.util.Locale;

class EmailMenuItemClickListener implements OnMenuItemClickListener{
        final EmailActivity activity;

        EmailMenuItemClickListener(EmailActivity activity) {
            this.activity = activity;
        }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        Email email = (Email) activity.adapter.getItem(position);
        boolean isRead = Boolean.parseBoolean(email.getIsRead()
                .toLowerCase(Locale.getDefault()));
        // For an unread email in folder type "1", index 0 calls loadPage and any other index calls
        // requestFolder; for every other email, any index calls requestFolder.
        if ("1".equals(email.getForderTypeID()) && !isRead) {//标记未读邮件
            switch (index) {
                case 0://已读
                    activity.loadPage(position);
                    break;
                default://删除
                    activity.requestFolder(position);
                    break;
            }
        } else {
            activity.requestFolder(position);//删除
        }
        return false;
    }
}
