/*
 * Draws a paged bar chart of sales against target and lets the user pick a bar with a slider and
 * switch pages by swiping. setData splits the ChartData list into pages of up to five, sizes the
 * bars from the view width and restarts the grow-in animation. onMeasure reserves height for the
 * slider and page dots only when they are needed. onDraw paints dots, slider and bars and records
 * the touch bounds that onTouch uses to move the slider or flip pages, reporting the chosen bar to
 * the ChartDataListener.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.CRMDashboardDetail;
import com.quarolin.magicsales.bean.crm.ChartData;
import com.quarolin.magicsales.util.Logger;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SalePerformanceChartView extends View implements
		android.view.View.OnTouchListener {
	String logTag = "SalePerformanceChartView";
	// 当前page,默认为0
	private int currentPage = 0;
	// 每页柱子上限为5，翻页标记页数
	private int pageCount = 1;
	/**
	 * 图表数据源
	 */
	private ArrayList<ChartData> chartDatas;

	// 监听器
	private ChartDataListener slidingListener;

	/**
	 * Top of the slider's touch band, set in onDraw; touches between this and pillarMaxY move the
	 * slider, and touches above it can flip pages.
	 */
	private float pillarMinY;
	/**
	 * Height in px of a bar at or above 100% of target, before the extra 5dp minimum is added.
	 */
	private int pillarMaxHeight = dpToPx(150);
	private int topPadding = dpToPx(25);
	private int bottomPadding = dpToPx(40);
	private int sliderHeight = dpToPx(50);
	private int indicatorHeight = dpToPx(40);
	// 页码圆点之间的距离和圆点半径
	private int dotSpacing = dpToPx(30);
	private int dotRadius = dpToPx(5);

	/**
	 * Left edge of the first bar and right edge of the last bar on the current page, set in
	 * onDraw; they clamp the slider and anchor updateSelection.
	 */
	private float pillarMinX;
	private float pillarMaxX;
	private float pillarMaxY;
	/**
	 * Width in px of the bars and gaps on the current page: (3 × bars − 1) × pillarWidth.
	 */
	private int contentWidth;
	// 滑块图片宽度
	private int sliderBitmapWidth = 0;
	private int currentPageSize = 1;

	// 默认每页有多少个柱子
	private int pillarsPerPage = 5;
	// 每一页的柱子数
	private int[] pageSizes = new int[3];
	// 动画总帧数
	private int animDuration = 50;
	// 当前动画帧
	private int animProgress = 0;
	// 滑块的x坐标
	private float sliderX;
	// 柱子宽度
	private int pillarWidth;

	private float lastTouchX;
	// 滑动事件只触发一次
	boolean scrollEnabled = true;

	// 当前选择的柱子编号
	private int selectedIndex = 0;
	/**
	 * Time of the last ACTION_DOWN or page flip; swipe speed is measured from it.
	 */
	private long downTime;

	public SalePerformanceChartView(Context context) {
		super(context, null);
	}

	public SalePerformanceChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// Only this constructor registers the view as its own touch listener; the other two leave
		// touches unhandled by onTouch.
		this.setOnTouchListener(this);

	}

	public SalePerformanceChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, 25dp gives 37.5 + 0.5 = 38 px.
	 */
	private int dpToPx(int dp) {
		int px = (int) (getContext().getResources().getDisplayMetrics().density
				* dp + 0.5);
		return px;
	}

	/**
	 * Uses scaledDensity, so text sizes also follow the user's font-size setting.
	 */
	private int spToPx(int sp) {
		int px = (int) (getContext().getResources().getDisplayMetrics().scaledDensity
				* sp + 0.5);
		return px;
	}

	/**
	 * 获取当前page的数据，pagesize小于5的取全部，pagesize等于5的取page（0，1，2）对应的subList
	 * 
	 * @param chartDatas
	 * @param curPage
	 * @return
	 */
	private List<ChartData> getPageData(ArrayList<ChartData> chartDatas,
			int curPage) {
		// Pages before the last take exactly pillarsPerPage items and the last takes the rest: 12
		// items over 3 pages give indices 0–4, 5–9 and 10–11. Any other page, or null or too-short
		// data, gives null.
		if (chartDatas != null && chartDatas.size() > curPage * 5
				&& curPage >= 0) {
			if (curPage < pageCount - 1) {
				return chartDatas.subList(curPage * pillarsPerPage, curPage
						* pillarsPerPage + pillarsPerPage);
			} else if (curPage == pageCount - 1) {
				return chartDatas.subList(curPage * pillarsPerPage,
						chartDatas.size());
			}
		}
		return null;
	}

	/**
	 * Parses both values as decimal strings and returns sales ÷ target, so sales 45 against target
	 * 60 gives 0.75. A zero target or any parse failure, including a null value, gives 0.0.
	 */
	private double computeRate(ChartData data) {
		double rate = 0.0;
		try {
			double targetValue = Double.parseDouble(data.getTargetValue());
			double salesValue = Double.parseDouble(data.getSalesValue());
			if (targetValue != 0) {
				rate = salesValue / targetValue;
			}
		} catch (Exception e) {
			rate = 0.0;
		}
		return rate;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until setData has supplied at least one item.
		if (chartDatas == null || chartDatas.size() <= 0) {
			return;
		}
		// 获取当前页数据
		List<ChartData> pageData = getPageData(chartDatas, currentPage);
		// 绘画宽度
		int viewWidth = this.getWidth();
		// 绘画高度
		int viewHeight = this.getHeight();
		Paint paint = new Paint();
		// 如果有多页，则绘图圆点
		if (pageCount != 1) {
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			for (int i = 0; i < pageCount; i++) {
				if (i == currentPage) {
					paint.setColor(Color.parseColor("#6abbef"));
				} else {
					paint.setColor(Color.parseColor("#d5d5d5"));
				}
				canvas.drawCircle(viewWidth / 2 - (pageCount - 1)
						* dotSpacing / 2 + dotSpacing * i, viewHeight
						- indicatorHeight / 2, dotRadius, paint);
			}
			paint.reset();
			viewHeight = viewHeight - indicatorHeight;
		}
		// 当前页共有多少柱子
		currentPageSize = pageSizes[currentPage];
		// 如果当前页有多个柱子，则绘图滑块,
		if (currentPageSize != 1) {
			// 绘制两端的圆和中间的线
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setColor(Color.parseColor("#dbdbdb"));
			// The track runs from the first bar's left edge to the last bar's right edge, with a
			// dot just outside each end, centred in the slider strip.
			canvas.drawCircle((viewWidth - contentWidth) / 2 - dotRadius,
					viewHeight - sliderHeight / 2, dotRadius, paint);
			canvas.drawCircle((contentWidth + viewWidth) / 2 + dotRadius,
					viewHeight - sliderHeight / 2, dotRadius, paint);
			paint.setStrokeWidth(dpToPx(2));
			canvas.drawLine((viewWidth - contentWidth) / 2, viewHeight
					- sliderHeight / 2, (contentWidth + viewWidth) / 2,
					viewHeight - sliderHeight / 2, paint);
			// 在滑块区域的竖直中间绘制滑块bitmap
			Bitmap bitmap_sales_performance_slider = BitmapFactory
					.decodeResource(getResources(),
							R.drawable.dashboard_performance_slider);
			// The bitmap width is recorded here, so slider clamping and the slider centre in
			// updateSelection use 0 until the first draw that shows a slider.
			sliderBitmapWidth = bitmap_sales_performance_slider.getWidth();
			paint.reset();
			canvas.drawBitmap(bitmap_sales_performance_slider, sliderX,
					viewHeight - bitmap_sales_performance_slider.getHeight()
							/ 2 - sliderHeight / 2, paint);
			viewHeight = viewHeight - sliderHeight;
		}

		// 绘制柱子时的左右偏移量等于，绘画宽度的一半减去总占位宽度的一半
		int offsetXX = (viewWidth - contentWidth) / 2;
		// 最左边的柱子的整体左侧坐标为offsetXX，最右侧的柱子的整体右侧坐标为(contentWidth + viewWidth) / 2
		pillarMinX = offsetXX;
		pillarMaxX = (contentWidth + viewWidth) / 2;
		// 滑块的可触摸范围上下各扩展20dp
		pillarMinY = viewHeight - dpToPx(20);
		// viewHeight has already lost the slider strip, so the band from pillarMinY to pillarMaxY
		// covers the slider row plus 20dp above and below.
		pillarMaxY = viewHeight + sliderHeight + dpToPx(20);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		Rect r = new Rect();

		// 绘制柱子上方的百分比和底部的名称
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setColor(getResources().getColor(R.color.black_tv));
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextSize(spToPx(13));

		// y坐标，初始值为最底部的坐标的y轴数值
		int maxY = viewHeight - bottomPadding;
		// Each bar takes two pillarWidth units followed by a one-unit gap, so offsetXX advances
		// three units per bar.
		for (ChartData data : pageData) {
			// 绘制柱子
			double rate = computeRate(data);
			// Below 60% of target, from 60% up to 100%, and 100% or more each use their own colour
			// resource.
			if (rate < 0.6) {
				paint.setColor(getResources().getColor(
						R.color.dashboard_red_fc5351));
			} else if (rate < 1) {
				paint.setColor(getResources().getColor(
						R.color.dashboard_yellow_fedc5c));
			} else {
				paint.setColor(getResources().getColor(
						R.color.dashboard_blue_45b17a));
			}
			
			//百分比小于100%时按照对应的比例显示柱子
			int height = 0;
			// Example: rate 0.75 with a 150dp maximum gives 112.5dp cut to whole px, plus 5dp, so
			// even a zero rate shows a sliver. Rates of 1 or more are capped at the maximum.
			if(rate < 1){
				height = (int) (rate * 1.0 * pillarMaxHeight)+ dpToPx(5); 
			}
			//达到或超过100%时按照最长绘制
			else if(rate >= 1){
				height = pillarMaxHeight+ dpToPx(5); 
			}
			else{
				height = dpToPx(5); 
			}
			
			Path path = new Path();
			int curRight = offsetXX + pillarWidth * 2;
			// 动画移动，起始位置由下到上
			float top = maxY - height * 1.0f * animProgress / animDuration;

			// The top edge rises with the frame count from the baseline viewHeight −
			// bottomPadding: at frame 25 of 50 a bar shows half its final height.
			path.reset();
			path.moveTo(offsetXX, viewHeight - bottomPadding);
			path.lineTo(curRight, viewHeight - bottomPadding);
			path.lineTo(curRight, top);
			path.lineTo(offsetXX, top);
			path.close();
			canvas.drawPath(path, paint);

			String text = "";
			//绘制百分比并添加上%符号
			NumberFormat.getCurrencyInstance();
			// Formats the raw rate as a percentage, for example 0.75 as 75% in an English locale;
			// the label is centred over the bar just above its current top.
			text = NumberFormat.getPercentInstance().format(rate);
			textPaint.getTextBounds(text, 0, text.length(), r);
			//在柱子的正上方居中显示
			canvas.drawText(text, offsetXX + pillarWidth - r.width() / 2, top - r.height()+dpToPx(5), textPaint);
			
			text = data.getoName();
			if (text != null && !"".equals(text)) {
				if (text.length() <= 3) {
					textPaint.getTextBounds(text, 0, text.length(), r);
					canvas.drawText(text, offsetXX + pillarWidth - r.width() / 2,maxY + r.height()+dpToPx(2), textPaint);
				} else {
					if (text.length() > 6) {
						// 超过6个字时截取前5个字并加上"..."
						text = text.substring(0, 5) + "...";
					}
					String first3Char = text.substring(0, 3);
					String other3Char = text.substring(3, text.length());
					textPaint.getTextBounds(text, 0, 3, r);
					canvas.drawText(first3Char, offsetXX + pillarWidth - r.width()
							/ 2, maxY + r.height()+dpToPx(2), textPaint);
					textPaint.getTextBounds(text, 3, text.length(), r);
					canvas.drawText(other3Char,
							offsetXX + pillarWidth - r.width() / 2, maxY + r.height() + dpToPx(20),
							textPaint);
				}
			}

			offsetXX = curRight + pillarWidth;
			maxY = viewHeight - bottomPadding;

		}
		// Each draw advances one frame and schedules another until animDuration frames are done,
		// so the grow-in lasts 50 redraws.
		if (animProgress < animDuration) {
			animProgress = animProgress + 1;
			invalidate();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width comes from the parent spec. Height is the bar area plus the slider and dot strips
		// when there are several pages, or just the slider strip when a single page holds more
		// than one bar. setData and page flips call requestLayout, so this runs again with their
		// values.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int curPopHeight = 0;
		int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		curPopHeight = curPopHeight + (topPadding + pillarMaxHeight + bottomPadding);
		// 如果有多页，则绘图圆点
		if (pageCount != 1) {
			curPopHeight = curPopHeight + (sliderHeight + indicatorHeight);
		}else if(currentPageSize != 1)
		{
			curPopHeight = curPopHeight + sliderHeight;
		}
		setMeasuredDimension(viewWidth, curPopHeight);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true for down, move and up keeps the rest of the gesture coming to this view.
		boolean result = true;
		float eventX, eventY;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			eventX = event.getX();
			eventY = event.getY();
			lastTouchX = eventX;
			downTime = System.currentTimeMillis();
			// The slider is clamped so its bitmap stays inside the bar area: its left edge lies
			// between pillarMinX and pillarMaxX − sliderBitmapWidth.
			if (eventY < pillarMaxY && eventY > pillarMinY) {
				sliderX = eventX >= pillarMaxX - sliderBitmapWidth ? pillarMaxX
						- sliderBitmapWidth : eventX <= pillarMinX ? pillarMinX
						: eventX;
				updateSelection(sliderX);
				invalidate();

			}
			break;
		case MotionEvent.ACTION_UP:
			eventX = event.getX();
			eventY = event.getY();
			if (eventY < pillarMaxY && eventY > pillarMinY) {
				sliderX = eventX >= pillarMaxX - sliderBitmapWidth ? pillarMaxX
						- sliderBitmapWidth : eventX <= pillarMinX ? pillarMinX
						: eventX;
				invalidate();
				// 注册监听事件
				updateSelection(sliderX);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			eventX = event.getX();
			eventY = event.getY();
			Logger.info(logTag, "eventX= " + eventX + ",eventY= " + eventY);
			Logger.info(logTag, "pillarMaxY= " + pillarMaxY + ",pillarMinY= "
					+ pillarMinY);
			// 如果在滑块上滑动
			if (eventY < pillarMaxY && eventY > pillarMinY) {
				sliderX = eventX >= pillarMaxX - sliderBitmapWidth ? pillarMaxX
						- sliderBitmapWidth : eventX <= pillarMinX ? pillarMinX
						: eventX;
				Logger.info(logTag, "sliderX= " + sliderX
						+ ",(int) pillarMaxX - bitmapWidth= "
						+ (pillarMaxX - sliderBitmapWidth));
				invalidate();
				// 注册监听事件
				updateSelection(sliderX);
				// 在柱子区域滑动时翻页
			} else if (eventY < pillarMinY && eventY > 0) {
				// Speed is px per second since the last down or flip: 30 px over 200 ms gives 150,
				// enough to flip even though the distance is under 20 px.
				float moveDistanceX = eventX - lastTouchX;
				float speedX = moveDistanceX
						/ (System.currentTimeMillis() - downTime) * 1000;
				Logger.info(logTag, "moveX= " + moveDistanceX + "speed= "
						+ speedX);
				// 向左移动
				if ((moveDistanceX < -20 || speedX < -50)
						&& (pageCount - 1 > currentPage) && scrollEnabled) {
					// A leftward swipe moves on only while a next page exists and scrollEnabled is
					// true. lastTouchX and downTime restart here, so any later flip is measured
					// from this point.
					lastTouchX = eventX;
					// 更新onTouch状态
					downTime = System.currentTimeMillis();
					currentPage++;
					// 防止超出最大页数
					if (currentPage >= 2) {
						currentPage = 2;
					}
					Logger.info(logTag, "currentPage = " + currentPage);
					// The new page resets the selection to its first bar and re-lays out the view.
					// contentWidth is recomputed for its bar count and the slider is parked at the
					// left end of the track; animProgress 0 restarts the grow-in.
					currentPageSize = pageSizes[currentPage];
					animProgress = 0;
					notifyCurrentPage();
					requestLayout();
					contentWidth = (3 * currentPageSize - 1) * pillarWidth;
					sliderX = (getWidth() - contentWidth) / 2;
					invalidate();
					// 500毫秒后重置滑动标志
					scrollEnabled = false;
					// While scrollEnabled is false, later moves in the same swipe cannot flip
					// again; the task is posted to run 500 ms later.
					new Handler().postDelayed(new ResetFlagTask(this), 500);
				}
				// 向右移动
				if ((moveDistanceX > 20 || speedX > 50)
						&& (currentPage > 0 && scrollEnabled)) {
					// A rightward swipe mirrors this, going back one page while currentPage is
					// above 0.
					lastTouchX = eventX;
					// 更新onTouch状态
					downTime = System.currentTimeMillis();
					currentPage--;
					// 防止小于最小页数
					if (currentPage <= 0) {
						currentPage = 0;
					}
					Logger.info(logTag, "currentPage = " + currentPage);
					currentPageSize = pageSizes[currentPage];
					notifyCurrentPage();
					requestLayout();
					contentWidth = (3 * currentPageSize - 1) * pillarWidth;
					sliderX = (getWidth() - contentWidth) / 2;
					animProgress = 0;
					invalidate();
					// 500毫秒后重置滑动标志
					scrollEnabled = false;
					new Handler().postDelayed(new ResetFlagAltTask(this), 500);
				}
			}

			break;
		default:
			// Other actions, such as cancel, go to the view's own touch handling.
			result = super.onTouchEvent(event);
		}
		return result;
	}

	/**
	 * @description 更新图表数据
	 */
	public void setData(CRMDashboardDetail dashboard) {

		// Returns to the first page and bar before checking the data, so an empty list still
		// leaves both at 0.
		currentPage = 0;
		selectedIndex = 0;
		chartDatas = dashboard.getChartDatas();

		// 数据是null或是0的情况，不需要继续绘画
		if (chartDatas == null || chartDatas.size() <= 0) {
			return;
		}
		// Equal to (size − 1) / 5 + 1, the page count rounded up: 5 items give 1 page, 7 give 2
		// and 11 give 3.
		pageCount = (chartDatas.size() - 5 + 4) / pillarsPerPage + 1;

		// 如果只有一页，柱子数为全部数据
		if (pageCount == 1) {
			pageSizes[0] = chartDatas.size();
		} 
		// 如果有2页，第一页5个柱子，第二页为剩余的柱子
		else if (pageCount == 2) {
			pageSizes[0] = pillarsPerPage;
			// The last page holds the remainder, or a full five when the size divides evenly: 7
			// items give pages of 5 and 2, and 10 give 5 and 5.
			pageSizes[1] = chartDatas.size() % pillarsPerPage != 0 ? chartDatas
					.size() % pillarsPerPage
					: pillarsPerPage;
		} 
		// 如果有3页，前两页5个柱子，第三页为剩余的柱子
		else if (pageCount == 3) {
			pageSizes[0] = pillarsPerPage;
			pageSizes[1] = pillarsPerPage;
			pageSizes[2] = chartDatas.size() % pillarsPerPage != 0 ? chartDatas
					.size() % pillarsPerPage
					: pillarsPerPage;
		}
		currentPageSize = pageSizes[currentPage];
		// Fourteen units fit five two-unit bars and four one-unit gaps, after leaving room for the
		// track's end dots. Example: width 1080 px and dotRadius 10 px give (1080 − 40) / 14 = 74
		// px. A full page then spans 1036 px and the slider starts at 22. This relies on the view
		// already being laid out.
		pillarWidth = (getWidth() - dotRadius * 4)
				/ (pillarsPerPage * 3 - 1);
		contentWidth = (3 * currentPageSize - 1) * pillarWidth;
		sliderX = (getWidth() - contentWidth) / 2;

		// Restarting the frame count replays the grow-in, and requestLayout lets onMeasure pick up
		// the new page count before drawing.
		animProgress = 0;
		//这一步后执行onDraw动画绘画
		requestLayout();
		invalidate();

	}

	/**
	 * @description 更新图表数据监听器
	 */
	public void setSildingBlockListener(ChartDataListener listener) {
		this.slidingListener = listener;
	}

	/**
	 * Reports the first bar of the current page, so on page 1 that is item 5. slidingListener is
	 * called directly, so a listener must be set before pages are flipped.
	 */
	private void notifyCurrentPage() {
		selectedIndex = 0;
		ChartData cData = chartDatas.get(selectedIndex + currentPage
				* pillarsPerPage);
		slidingListener.onDataSelected(cData);

	}

	private void updateSelection(float positionX) {
		// Selection uses the slider's centre. A bar at index i spans from pillarMinX +
		// 3i·pillarWidth to 2·pillarWidth further, so with pillarWidth 74, bar 1 covers offsets
		// 222 to 370. A centre in a gap selects nothing, and the listener fires only when the
		// index changes.
		positionX = positionX + sliderBitmapWidth / 2;
		for (int index = 0; index < currentPageSize; index++) {
			if (positionX >= pillarMinX + pillarWidth * index * 3
					&& positionX <= pillarMinX + pillarWidth * index * 3
							+ pillarWidth * 2) {
				ChartData cData = chartDatas.get(index + currentPage
						* pillarsPerPage);
				if (index != selectedIndex) {
					slidingListener.onDataSelected(cData);
					selectedIndex = index;
				}
			}
		}
	}

}
