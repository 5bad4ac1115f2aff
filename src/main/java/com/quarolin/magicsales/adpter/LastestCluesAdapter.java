/*
 * Lists clue entries: each row shows the clue name and company name, and a tap opens the detail
 * screen through LastestCluesClickListener. Rows are recycled through a LastestCluesViewHolder
 * kept in each view's tag.
 */
package com.quarolin.magicsales.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.LastestClues;

import java.util.ArrayList;

public class LastestCluesAdapter extends BaseAdapter {
    Context context;
    ArrayList<LastestClues> clues;
    /**
     * Holds only the holder of the row being bound; each getView call overwrites it.
     */
    private LastestCluesViewHolder holder;

    public LastestCluesAdapter(Context context, ArrayList<LastestClues> clues) {
        this.context = context;
        this.clues = clues;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        return clues != null && clues.size() > 0 ? clues.size() : 0;
    }

    @Override
    public Object getItem(int postion) {

        // getItem always returns null and getItemId always returns 0; rows read clues directly by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View reusedView, ViewGroup arg2) {
        if (reusedView != null) {
            holder = (LastestCluesViewHolder) reusedView.getTag();
        } else {
            holder = new LastestCluesViewHolder(this);
            reusedView = View.inflate(context, R.layout.item_xlv_lastest_clues, null);
            holder.clueNameText = (TextView) reusedView.findViewById(R.id.tv_clue_name);
            holder.companyNameText = (TextView) reusedView.findViewById(R.id.tv_company_name);
            holder.clickLayout = (LinearLayout) reusedView.findViewById(R.id.ll_all_lastest_clues);
            reusedView.setTag(holder);
        }
        // The position must be within clues, because each row reads the list directly.
        holder.clueNameText.setText(clues.get(position).getPKName());
        holder.companyNameText.setText(clues.get(position).getCompanyName());
        // A new listener is set on every bind, so a recycled row opens the clue at its current
        // position rather than the one it was first built for.
        holder.clickLayout.setOnClickListener(new LastestCluesClickListener(this, position));
        return reusedView;
    }
}
