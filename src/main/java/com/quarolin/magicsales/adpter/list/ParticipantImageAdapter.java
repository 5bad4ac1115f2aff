/*
 * Shows participants' head icons as square images on the schedule/task detail page. getView reuses
 * a ParticipantViewHolder from the view tag, sizes the image and loads the icon through the shared
 * ImageLoader. It then attaches a ParticipantClickListener bound to the cell's position, which
 * reads this adapter's participant list and context to open that profile.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.Participate;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * 日程/任务详情页参与人列表
 *
 */
public class ParticipantImageAdapter extends BaseAdapter {
	/**
	 * Held by reference; click listeners index into it by position, so it must still match what is
	 * displayed.
	 */
	ArrayList<Participate> participates;
	private int screenWidth;
	private int spacing;
	private ParticipantViewHolder holder;

	/**
	 * RGB_565 and in-sample scaling keep decoded bitmaps small. The same background image fills in
	 * while loading, for an empty uri and on failure.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.learning_img_bg) // 设置图片在下载期间显示的图片
			.showImageOnLoading(R.drawable.learning_img_bg).showImageForEmptyUri(R.drawable.learning_img_bg)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.learning_img_bg)// 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
			.cacheOnDisc(true).build(); // 创建配置过的DisplayImageOption对象
	Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public ParticipantImageAdapter(Context context, ArrayList<Participate> participants, int screenWidth, int spacing) {
		super();
		this.context = context;
		this.participates = participants;
		this.screenWidth = screenWidth;
		this.spacing = spacing;
		// participants must be non-null here, since the log line reads its size.
		Logger.info("ScheduleDetailsAdapter", participants.size() + "--------: " + participants.toString());
	}

	@Override
	public int getCount() {
		return participates != null ? participates.size() : 0;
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
		if (convertView == null) {
			holder = new ParticipantViewHolder();
			convertView = View.inflate(context, R.layout.item_show_image, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_show_img);
			convertView.setTag(holder);
		} else {
			holder = (ParticipantViewHolder) convertView.getTag();
		}
		// Each side is (screenWidth − 38) / 8 with integer division; a 720-pixel width gives 682 /
		// 8 = 85 pixels.
		holder.image.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - 19 * 2) / 8, (screenWidth - 19 * 2) / 8));
		imageLoader.displayImage(participates.get(position).getXhHeadIcon(), holder.image, displayOptions, null);
		
		// 点击参与人跳转到个人资料界面
		holder.image.setOnClickListener(new ParticipantClickListener(this, position));
		return convertView;
	}

}
