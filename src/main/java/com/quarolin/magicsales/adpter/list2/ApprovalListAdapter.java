/*
 * Binds approval records to list rows in one of three modes, 1, 2 or 3, held in mode. The mode
 * decides whether a row shows the creator's head image, a waiting-for or refused-by line, and a
 * status badge. An empty list is drawn as a single no-data row. Each row's views are cached in an
 * ApprovalViewHolder kept as the view tag. updateData swaps the list and the mode together and
 * then redraws.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.Approval;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.ArrayList;

/**
 * 审批列表适配器
 */
public class ApprovalListAdapter extends BaseAdapter {
	
	/**
	 * Decides how getView lays out each row; only the values 1, 2 and 3 are handled there.
	 */
	private int mode = 2;//2=等待我审批;3=我已审批;1=我发起的
	private ArrayList<Approval> approvals;
	private Context context;
	/**
	 * Image options shared by every row: the default head drawable is shown while loading, for an
	 * empty URI and on failure, and images are cached in memory and on disk.
	 */
	private DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public ApprovalListAdapter(Context context, ArrayList<Approval> approvals, int mode) {
		this.context = context;
		this.approvals = approvals;
		this.mode = mode;
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_head)
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	}

	/**
	 * Sets the list and the mode before notifyDataSetChanged, so the redraw that follows sees both
	 * new values together.
	 */
	public void updateData(int selected, ArrayList<Approval> approvals) {
		this.approvals = approvals;
		this.mode = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Reports one row when the list is empty so that getView can draw the no-data row; for
		// example, 0 approvals give 1 and 5 give 5.
		return approvals.size()>0?approvals.size():1;
	}

	@Override
	public Object getItem(int position) {
		return approvals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ApprovalViewHolder holder = null;
		// The no-data view is inflated fresh and gets no tag, so a later data row that receives it
		// as convertView finds no holder and inflates its own layout.
		if (approvals.size() <= 0) {
			view = LayoutInflater.from(context).inflate(R.layout.item_no_data, null);
			TextView textView = (TextView) view.findViewById(R.id.tv_no_data);
			textView.setText(R.string.no_data_approval);
		} else {
			if (view != null) {
				holder = (ApprovalViewHolder) view.getTag();
			}

			// Null when there is no convertView or when it is an untagged no-data view.
			if (holder == null) {
				view = LayoutInflater.from(context).inflate(R.layout.item_approval, null);
				holder = new ApprovalViewHolder(this);
				holder.headIcon = (CircularImageView) view.findViewById(R.id.approval_headicon);
				holder.nameAndTime = (TextView) view.findViewById(R.id.approval_nameandtime);
				holder.createTime = (TextView) view.findViewById(R.id.approval_createtime);
				holder.checkUser = (TextView) view.findViewById(R.id.approval_checkuser);
				holder.waitApproval = (TextView) view.findViewById(R.id.approval_waitapproval);
				view.setTag(holder);
			}

			Approval item = approvals.get(position);
			String wfStatusID = item.getWFInstanceStatusID();

			// Each of the three mode branches sets the visibility of all three optional views,
			// because a recycled row may still carry the state of a row with another status.
			if(mode == 1){//我发起的
				holder.headIcon.setVisibility(View.GONE);
				// Status "3": no approver line, and a red badge with the approval_withdraw text.
				if ("3".equals(wfStatusID)) {
					holder.checkUser.setVisibility(View.GONE);
					holder.waitApproval.setVisibility(View.VISIBLE);
					holder.waitApproval.setBackgroundResource(R.drawable.shape_rectangle_bg_lightred);
					holder.waitApproval.setText(R.string.approval_withdraw);//已撤回
					holder.waitApproval.setTextColor(context.getResources().getColor(R.color.red_light));

				} else if("4".equals(wfStatusID)) {
					holder.checkUser.setVisibility(View.VISIBLE);
					holder.checkUser.setText("被"+item.getXhRealUserName()+"拒绝");//已拒绝
					holder.waitApproval.setVisibility(View.VISIBLE);
					holder.waitApproval.setBackgroundResource(R.drawable.shape_rectangle_bg_lightred);
					holder.waitApproval.setText(R.string.approval_refuse);//已拒绝
					holder.waitApproval.setTextColor(context.getResources().getColor(R.color.red_light));

				} else if("5".equals(wfStatusID)) {
					holder.checkUser.setVisibility(View.GONE);
					holder.waitApproval.setVisibility(View.VISIBLE);
					holder.waitApproval.setBackgroundResource(R.drawable.shape_rectangle_bg_green);
					holder.waitApproval.setText(R.string.approval_success);//已通过
					holder.waitApproval.setTextColor(context.getResources().getColor(R.color.green));

				} else {
					holder.checkUser.setVisibility(View.VISIBLE);
					holder.checkUser.setText("等待"+item.getXhRealUserName()+"审批");
					holder.waitApproval.setVisibility(View.INVISIBLE);
				}

			}else if(mode == 2) {//等待我审批
				holder.headIcon.setVisibility(View.VISIBLE);
				imageLoader.displayImage(item.getCreateHeadIcon(), holder.headIcon,displayOptions);
				holder.checkUser.setVisibility(View.GONE);
				if ("2".equals(wfStatusID)) {
					holder.waitApproval.setVisibility(View.VISIBLE);
					holder.waitApproval.setBackgroundResource(R.drawable.shape_rectangle_bg_lightred);
					holder.waitApproval.setText(R.string.approval_waiting);//待审批
					holder.waitApproval.setTextColor(context.getResources().getColor(R.color.red_light));

				} else {
					holder.waitApproval.setVisibility(View.GONE);
				}

			}else if(mode == 3) {//我已审批
				holder.headIcon.setVisibility(View.VISIBLE);
				imageLoader.displayImage(item.getCreateHeadIcon(), holder.headIcon,displayOptions);
				holder.checkUser.setVisibility(View.GONE);
				holder.waitApproval.setVisibility(View.GONE);
			}
			// The title is the instance name followed by the formatted create date in 【】 brackets;
			// for example, name N and date text D give N【D】.
			holder.nameAndTime.setText(item.getWFInstanceName()+"【"+item.getCreateDateTimeFomt()+"】");
			// The createTime view shows the update time, passed to DateUtil.formatRelativeTime
			// together with the yyyy-MM-dd HH:mm:ss pattern.
			holder.createTime.setText(DateUtil.formatRelativeTime(item.getUpdateDateTime(),"yyyy-MM-dd HH:mm:ss"));
		}
		return view;
	}
}
