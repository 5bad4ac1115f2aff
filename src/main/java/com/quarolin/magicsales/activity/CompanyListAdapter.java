/*
 * Backs the company list view. The count, items and rows all come from the held Company list, and
 * each row shows the company name plus a selected or unselected icon taken from the company's
 * isSelect flag. Rows are reused through a CompanyViewHolder stored as the view tag, and
 * setCompanies swaps the list and notifies the view to redraw.
 */
package com.quarolin.magicsales.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.my.Company;

import java.util.List;

class CompanyListAdapter extends BaseAdapter {

    private List<Company> companies;

    final CompanySelectActivity activity;


    public CompanyListAdapter(CompanySelectActivity wo, List<Company> companyList) {
        this.activity = wo;
        this.companies = companyList;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list reports zero rows, so the list view does not ask getView for any position
        // while no list is set.
        return (companies != null && companies.size() > 0)
                ? companies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check, so callers must pass a position below getCount.
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a company when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyViewHolder view = null;
        if (convertView == null) {
            // Inflation happens only for a fresh row, and with a null parent the list does not
            // supply layout params to the row root.
            convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_company_select, null);
            view = new CompanyViewHolder(activity);
            view.container = (RelativeLayout) convertView.findViewById(R.id.rl_company);
            view.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            view.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(view);
        } else {
            // A recycled row already carries its holder in the tag, which avoids repeating the
            // findViewById lookups.
            view = (CompanyViewHolder) convertView.getTag();
        }
        Company company = companies.get(position);
        view.nameText.setText(company.getCompanyName());

        // Both branches set an image, so a recycled row never keeps the previous company's icon.
        if (company.isSelect()) {
            view.selectIcon.setImageResource(R.drawable.role_selected);
        } else {
            view.selectIcon.setImageResource(R.drawable.role_not_select);
        }
        return convertView;
    }


}
