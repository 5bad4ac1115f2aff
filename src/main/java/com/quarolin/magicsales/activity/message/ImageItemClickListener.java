/*
 * Toggles selection of a tapped image in the grid, keeping three path lists and the cell's look in
 * step.
 */
package com.quarolin.magicsales.activity.message;

import android.graphics.Color;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.ImageItem;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 点击图片格子：未选中时选中（最多 activity.maxCount 张），已选中时取消。
 * 选中的路径记在共享的 AppConfig.selectedImagePaths，以及本页的 selectedPaths 和预览用的 previewPaths
 */
class ImageItemClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	final ImageItem item;
	final ImageGridHolder holder;

	ImageItemClickListener(ImageGridAdapter adapter, ImageItem item, ImageGridHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ImageGridActivity activity = adapter.activity;
		String path = item.imagePath;
		// Deselect removes the path from all three lists and clears the check mark and border.
		if (item.isSelected) {
			item.isSelected = false;
			AppConfig.selectedImagePaths.remove(path);
			activity.selectedPaths.remove(path);
			activity.previewPaths.remove(path);
			holder.selectIcon.setImageDrawable(null);
			holder.layout.setBackgroundColor(Color.TRANSPARENT);
		} else if (AppConfig.selectedImagePaths.size() >= activity.maxCount) {
			ToastUtil.showSingleToast(activity.getApplicationContext(), "最多只能选择" + activity.maxCount + "张图片");
		} else {
			item.isSelected = true;
			// The path is added to all three lists so they stay the same size as each other.
			AppConfig.selectedImagePaths.add(path);
			activity.selectedPaths.add(path);
			activity.previewPaths.add(path);
			holder.selectIcon.setImageResource(R.drawable.icon_data_select);
			holder.layout.setBackgroundResource(R.drawable.bgd_relatly_line);
		}
	}
}
