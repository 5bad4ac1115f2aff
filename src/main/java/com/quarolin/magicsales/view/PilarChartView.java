/*
 * Draws a horizontal bar chart that ranks users by sales, one row per entry, with an optional
 * summary header and a draggable thumb on the right edge. setData fills four parallel lists (guid,
 * name, sale text, numeric sale) and the largest sale, then invalidates so onDraw lays out rows
 * 50dp apart below the header. When the touch attribute is set, onTouch moves the thumb along the
 * right-hand track, and updateSelection maps the thumb's centre to a row and reports that row's
 * guid to the PilarChartListener.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.StyleableIds;
import com.quarolin.magicsales.bean.crm.PerformanceRanking;

import java.util.ArrayList;

public class PilarChartView extends View implements View.OnTouchListener {
	/**
	 * Parallel lists indexed by row; setData keeps them the same length, including the single
	 * placeholder row used for empty input.
	 */
	private ArrayList<String> userNames = new ArrayList<String>();
	private ArrayList<String> saleTexts = new ArrayList<String>();
	private ArrayList<String> userGuids = new ArrayList<String>();
	private ArrayList<Long> saleValues = new ArrayList<Long>();
	/**
	 * Largest parsed sale, never below 1, used as the divisor when scaling bars, so all-zero sales
	 * cannot divide by zero.
	 */
	private Long maxSale = 1l;
	/**
	 * Bar length given to the row holding maxSale.
	 */
	private float barWidth = dpToPx(150);
	private float barHeight = dpToPx(25);
	private Boolean touchEnabled = false;
	private String totalCountText = "0人";
	private String averageSaleText = "0元";
	/**
	 * Top edge of the thumb in pixels; starts at the track's upper limit of 60dp + 10dp, and
	 * onTouch keeps it clamped.
	 */
	private float thumbY = dpToPx(60) + dpToPx(10);
	private float thumbHeight = 0;
	private Bitmap thumbBitmap;
	private String selectedGuid;
	/**
	 * Row last reported to the listener; updateSelection only notifies when the computed row
	 * differs from it.
	 */
	private int selectedIndex = 0;
	PilarChartListener listener;

	public PilarChartView(Context context) {
		super(context, null);
	}

	public PilarChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.LineChartView, 0, 0);
		// Index 0 of the LineChartView styleable turns on the header, the slider and touch
		// handling; the touch listener is only attached when it is true.
		touchEnabled = a.getBoolean(0, false);
		a.recycle();
		if (touchEnabled) {
			this.setOnTouchListener(this);
			this.setClickable(true);
		}
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sliding_block);
		// Used to centre the thumb in updateSelection and to clamp it in onTouch.
		thumbHeight = thumbBitmap.getHeight();
	}

	public PilarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private float dpToPx(float dp) {
		return dp * getContext().getResources().getDisplayMetrics().density;
	}

	private float spToPx(float sp) {
		return sp * getContext().getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * 更新选中项
	 */
	public void updateSelection() {
		// 由滑块位置计算选中项
		int index = (int) ((thumbY + thumbHeight / 2 - dpToPx(60)) / dpToPx(50));
		// Rows start at 60dp and each takes 17dp + 33dp = 50dp, so the band of the thumb's centre
		// gives the row; at density 1 with a 20px thumb at thumbY 120, (120 + 10 - 60) / 50 = 1.4
		// truncates to row 1. Indices outside the list are ignored.
		if (selectedIndex != index
				&& userGuids.size() > index
				&& index >= 0) {
			selectedIndex = index;
			selectedGuid = userGuids
					.get(index);
			// Notifies the listener registered through setOnPilarChartViewChange.
			listener.onKeywordChanged(selectedGuid);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 文字画笔
		TextPaint textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextSize(spToPx(14));
		// With right alignment, each drawText below passes x plus the text width so the text's
		// left edge lands on x.
		textPaint.setTextAlign(Paint.Align.RIGHT);

		Rect bound = new Rect();

		// 矩形画笔
		Paint rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);

		// 文字矩形起始点
		Float rectTextStartX = dpToPx(5);
		Float rectTextStartY = dpToPx(5);

		// 如果可滑动
		if (touchEnabled) {
			// 总人数画笔
			Paint totalCountPaint = new Paint();
			totalCountPaint.setAntiAlias(true);
			totalCountPaint.setStyle(Paint.Style.STROKE);
			totalCountPaint.setTextSize(spToPx(16));
			totalCountPaint.setColor(Color.parseColor("#7f7f7f"));

			// 总人数值画笔
			Paint totalCountValuePaint = new Paint();
			totalCountValuePaint.setAntiAlias(true);
			totalCountValuePaint.setStyle(Paint.Style.STROKE);
			totalCountValuePaint.setTextSize(spToPx(16));
			totalCountValuePaint.setColor(Color.parseColor("#81d9e1"));

			// 绘制总人数
			totalCountPaint.getTextBounds("总人数:", 0, "总人数:".length(), bound);
			canvas.drawText("总人数:", rectTextStartX, rectTextStartY + bound.height(),
							totalCountPaint);
			// 绘制总人数值
			rectTextStartX = rectTextStartX
					+ (bound.width() + dpToPx(2));
			totalCountValuePaint.getTextBounds(totalCountText, 0, totalCountText.length(), bound);
			canvas.drawText(totalCountText, rectTextStartX, rectTextStartY + bound.height(),
							totalCountValuePaint);

			// 换行绘制平均完成额度
			rectTextStartY = rectTextStartY + (bound.height() + dpToPx(7));
			rectTextStartX = dpToPx(5);
			totalCountPaint.getTextBounds("平均完成额度:", 0, "平均完成额度:".length(),
					bound);
			canvas.drawText("平均完成额度:", rectTextStartX, rectTextStartY
					+ bound.height(), totalCountPaint);
			rectTextStartX = rectTextStartX
					+ (bound.width() + dpToPx(5));
			totalCountValuePaint.getTextBounds(averageSaleText, 0,
					averageSaleText.length(), bound);
			canvas.drawText(averageSaleText, rectTextStartX, rectTextStartY
					+ bound.height(), totalCountValuePaint);
			// 设定柱状图起始点
			rectTextStartY = dpToPx(60);
			rectTextStartX = dpToPx(5);
		}
		// 开始绘制下方的柱状图
		if (userNames != null && userNames.size() > 0) {
			for (int index = 0; index < userNames.size(); index++) {
				// 判断是否用户自己，自己则用橙色
				if (AppConstants.realUserName
						.equals(userNames.get(index))) {
					textPaint.setColor(Color.parseColor("#ffa95d"));
					rectPaint.setColor(Color.parseColor("#ffa95d"));
				} else {
					textPaint.setColor(Color.parseColor("#b5bfc7"));
					rectPaint.setColor(Color.parseColor("#81d9e1"));
				}
				String indexString = index + 1 + ". ";
				// 绘制序号
				textPaint.getTextBounds(indexString, 0, indexString.length(),
						bound);
				canvas.drawText(indexString, rectTextStartX + bound.width(),
						rectTextStartY + bound.height(), textPaint);
				// 绘制姓名
				rectTextStartX = rectTextStartX
						+ (bound.width() + dpToPx(3));
				indexString = userNames.get(index);
				textPaint.getTextBounds(indexString, 0, indexString.length(),
						bound);
				canvas.drawText(indexString, rectTextStartX + bound.width(),
						rectTextStartY + bound.height() - dpToPx(2), textPaint);
				// 绘制柱，先声明线路
				rectTextStartY = rectTextStartY + dpToPx(17);
				// Bar length is saleValue * barWidth / maxSale with a 4dp floor, so zero or
				// unparsable sales still show a stub; at density 1, 500 of a 2000 maximum gives
				// 500 * 150 / 2000 = 37.5px.
				Path path = new Path();
				// 柱的左上角
				path.moveTo(rectTextStartX, rectTextStartY);

				// 上边
				path.lineTo(rectTextStartX
						+ ((saleValues.get(index) * barWidth / maxSale) < dpToPx(4) ? dpToPx(4)
						: (saleValues.get(index) * barWidth / maxSale)),
						rectTextStartY);

				// 右边
				path.lineTo(rectTextStartX
						+ ((saleValues.get(index) * barWidth / maxSale) < dpToPx(4) ? dpToPx(4)
						: (saleValues.get(index) * barWidth / maxSale)),
						rectTextStartY + barHeight);
				// 下边，再闭合回起点
				path.lineTo(rectTextStartX, rectTextStartY + barHeight);
				path.close();
				canvas.drawPath(path, rectPaint);

				// 绘制销售额
				rectTextStartX = rectTextStartX + ((saleValues.get(index)
						* barWidth / maxSale) < dpToPx(4) ? dpToPx(4) : (saleValues
						.get(index) * barWidth / maxSale));
				// The sale text starts 10dp past the bar's end, computed with the same floored
				// length.
				String cellString = saleTexts.get(index);
				textPaint.setTextSize(spToPx(12));
				textPaint.getTextBounds(cellString, 0, cellString.length(),
						bound);
				canvas.drawText(cellString, rectTextStartX + dpToPx(10)
						+ bound.width(),
						rectTextStartY + bound.height() + dpToPx(3), textPaint);
				// Restores 14sp so the next row's index and name keep their size.
				textPaint.setTextSize(spToPx(14));
				// 初始化x，y值，准备下次绘制
				rectTextStartX = dpToPx(5);
				// Adding 33dp to the earlier 17dp gives the 50dp row pitch.
				rectTextStartY = rectTextStartY + dpToPx(33);
			}
			// 如果可滑动
			if (touchEnabled) {
				// The track and thumb are hidden while the average text equals the empty-data
				// value, which also happens when the integer average of real data is 0.
				if (!"0元".equals(averageSaleText)) {
					// 滑动条轨道的起始高度
					float thumbCenterY = dpToPx(60);
					
					// The track is 15dp from the right edge: one dot at 65dp, one 5dp above the
					// bottom, joined by a line, with the thumb centred on it horizontally.
					Paint scrollBarPaint = new Paint();
					scrollBarPaint.setAntiAlias(true);
					scrollBarPaint.setStyle(Paint.Style.FILL);
					scrollBarPaint.setStrokeWidth(dpToPx(3));
					scrollBarPaint.setColor(Color.parseColor("#d6d6d6"));
					
					// 画两个圆点
					canvas.drawCircle(getWidth() - dpToPx(15), thumbCenterY
							+ dpToPx(5), dpToPx(5), scrollBarPaint);
					canvas.drawCircle(getWidth() - dpToPx(15), getHeight()
							- dpToPx(5), dpToPx(5), scrollBarPaint);
					// 画一根线连接
					canvas.drawLine(getWidth() - dpToPx(15), thumbCenterY + dpToPx(10), getWidth() - dpToPx(15), getHeight() - dpToPx(10),scrollBarPaint);
					// 画滑动条
					canvas.drawBitmap(thumbBitmap, getWidth() - dpToPx(15)
							- thumbBitmap.getWidth() / 2, thumbY, scrollBarPaint);
				}
			}
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean result = true;
		// MotionEvent analyzer
		switch (MotionEventCompat.getActionMasked(event)) {
		// A touch counts only below the header (y > 60dp) and within 50dp of the right edge;
		// anywhere else the event is still consumed but nothing changes.
		case MotionEvent.ACTION_DOWN:
			// 确认按下触点在右侧
			if (event.getY() > dpToPx(60)
					&& event.getX() > getWidth() - dpToPx(50)) {
				// 限制滑动条Y值
				if (event.getY() < dpToPx(70)) {
					// Clamps the thumb top between 70dp and height - thumbHeight - 10dp; with a
					// 20px thumb in a 500px view at density 1, y = 480 becomes 470.
					thumbY = dpToPx(60) + dpToPx(10);
				} else if (event.getY() > getHeight() - thumbHeight
						- dpToPx(10)) {
					thumbY = getHeight() - thumbHeight - dpToPx(10);
				} else {
					thumbY = event.getY();
				}
				updateSelection();
				invalidate();
				// 确定自己在parent中显示在有效范围，以阻止parent拦截触点。
				getParent().requestDisallowInterceptTouchEvent(true);
				result = true;
			}
			break;
		// Dragging follows the same bounds and clamping as ACTION_DOWN.
		case MotionEvent.ACTION_MOVE:
			// 本组件的触点如果在右侧
			if (event.getY() > dpToPx(60)
					&& event.getX() > getWidth() - dpToPx(50)) {
				// 限制Y值
				if (event.getY() < dpToPx(70)) {
					thumbY = dpToPx(60) + dpToPx(10);
				} else if (event.getY() > getHeight() - thumbHeight
						- dpToPx(10)) {
					thumbY = getHeight() - thumbHeight - dpToPx(10);
				} else {
					thumbY = event.getY();
				}
				updateSelection();
				invalidate();
				getParent().requestDisallowInterceptTouchEvent(true);
				result = true;
			}
			break;
		// Release repeats the same update, so the final position also selects a row.
		case MotionEvent.ACTION_UP:
			if (event.getY() > dpToPx(60)
					&& event.getX() > getWidth() - dpToPx(50)) {
				// 限制Y值
				if (event.getY() < dpToPx(70)) {
					thumbY = dpToPx(60) + dpToPx(10);
				} else if (event.getY() > getHeight() - thumbHeight
						- dpToPx(10)) {
					thumbY = getHeight() - thumbHeight - dpToPx(10);
				} else {
					thumbY = event.getY();
				}
				updateSelection();
				invalidate();
				getParent().requestDisallowInterceptTouchEvent(true);
				result = true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Cancel and any other action go to the View's own touch handling.
			result = super.onTouchEvent(event);
			break;
		default:
			result = super.onTouchEvent(event);
			break;
		}
		return result;
	}

	/**
	 * 设置柱状图数据
	 */
	public void setData(ArrayList<PerformanceRanking> rankings) {
		// 用于重新赋值
		userNames = new ArrayList<String>();
		saleTexts = new ArrayList<String>();
		saleValues = new ArrayList<Long>();
		userGuids = new ArrayList<String>();
		maxSale = 1l;
		selectedIndex = 0;
		if (rankings != null && rankings.size() > 0) {
			Long totalSale = 0l;
			for (PerformanceRanking bean : rankings) {
				this.userGuids.add(bean.getUserGuid());
				userNames.add(bean.getUserName());
				// The text keeps the raw value even when it cannot be parsed.
				saleTexts.add(bean.getSaleRank() + "元");
				try {
					// A value that fails to parse adds 0 to the bar values and nothing to the
					// total.
					Long saleValue = Long.parseLong(bean.getSaleRank());
					saleValues.add(saleValue);
					totalSale = totalSale + saleValue;
					maxSale = saleValue > maxSale ? saleValue : maxSale;
				} catch (Exception e) {
					saleValues.add(0l);
				}
			}
			totalCountText = rankings.size() + "人";
			// Integer average over every ranking, unparsable ones included; 1001 plus one bad
			// value gives 1001 / 2 = 500元.
			averageSaleText = (totalSale / rankings.size()) + "元";
			// The first row becomes the selected guid, matching selectedIndex 0.
			selectedGuid = userGuids.get(0);
		} else {
			// A placeholder row keeps the lists non-empty, so onDraw draws one blank row with a
			// 4dp stub.
			this.userGuids.add("");
			userNames.add("");
			saleValues.add(0l);
			saleTexts.add("0元");
			maxSale = 1l;
			totalCountText = "0人";
			averageSaleText = "0元";
			selectedGuid = null;
		}
		// Requests a redraw so onDraw picks up the new lists.
		invalidate();
	}

	/**
	 * The listener receives the selected guid each time updateSelection changes rows.
	 */
	public void setOnPilarChartViewChange(PilarChartListener listener) {
		this.listener = listener;
	}

}
