// 百度地图SDK com.baidu.mapapi.map.MapView 的替身：一个纯色底的 FrameLayout，不画地图；
// 地图状态和覆盖物记在 getMap() 返回的 BaiduMap 里，气泡（InfoWindow）作为子视图显示在中间。
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	/** 地图底色（占位） */
	private static final int MAP_BACKGROUND = 0xFFE6EFD8;

	private BaiduMap map;

	/** 布局文件中使用 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(null);
	}

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		init(options);
	}

	private void init(BaiduMapOptions options) {
		setBackgroundColor(MAP_BACKGROUND);
		MapStatus status = options != null && options.mapStatus != null ? options.mapStatus
				: new MapStatus(null, MapStatus.DEFAULT_ZOOM);
		map = new BaiduMap(this, status);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here; the SDK's MapView resumes and pauses map rendering in these.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	/** 销毁时清掉覆盖物 */
	public void onDestroy() {
		map.clear();
	}

	/** 把气泡视图放在地图中间，按 yOffset 上下移动 */
	void showBubble(View view, int yOffset) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view.setTranslationY(yOffset);
		addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	void hideBubble(View view) {
		if (view.getParent() == this) {
			removeView(view);
		}
	}
}
