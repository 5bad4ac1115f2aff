package com.quarolin.magicsales.adpter.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.Comment;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.MessageTextUtil;

import java.util.ArrayList;

public class TaskRemarkAdapter extends BaseAdapter{
	Context context;
	ArrayList<Comment> remarks;
	ChatDbOperate dbHelper;
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.learning_img_bg) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.learning_img_bg)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.learning_img_bg) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
			.cacheOnDisk(true).build();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private CommentViewHolder holder;
	private Activity activity;

	public TaskRemarkAdapter(Context context, ArrayList<Comment> comments, Activity activity) {
		this.context = context;
		this.remarks = comments;
		this.activity = activity;
		dbHelper = new ChatDbOperate(context);
	}

	@Override
	public int getCount() {
		return remarks!=null && remarks.size()>0 ? remarks.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView!=null) {
			holder = (CommentViewHolder) convertView.getTag();
		} else {
			holder = new CommentViewHolder();
			convertView = View.inflate(context, R.layout.view_task_remark,null);
			holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_remark_pic);
			holder.name = (TextView) convertView.findViewById(R.id.tv_remark_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_remark_time);
			holder.content = (TextView) convertView.findViewById(R.id.tv_remark_content);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_item_all);
			convertView.setTag(holder);
		}

		imageLoader.displayImage(remarks.get(position).getXhHeadIcon(), holder.headIcon, imageOptions, null);
		holder.name.setText(remarks.get(position).getXhRealUserName());
		holder.time.setText(remarks.get(position).getChatDateTime());
		holder.content.setText(MessageTextUtil.buildMentionSpans(remarks.get(position).getTaskChatMessageContent(), context, activity));
		holder.content.setMovementMethod(LinkMovementMethod.getInstance());

		holder.headIcon.setOnClickListener(new CommentUserClickListener(this,position));
		return convertView;
	}
}
