/*
 * Draws a bubble chart in which each ChartData2 entry becomes a colored circle, plus a gray
 * horizontal and vertical crosshair. A circle's x comes from the entry's day offset from
 * startDate, its y from its win rate, and its radius from its sale value relative to the largest
 * one. setData stores the series and repaints, and onDraw recomputes the axis origin and refills
 * pointPositions in chartData order, so an index into one matches the other. Touches move the
 * crosshair to the finger. On release, findPointAt snaps the crosshair to the nearest circle and
 * reports that entry through the ValueCallback.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.ChartData2;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.DensityUtil;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class CircleDotView extends View implements View.OnTouchListener {

	/**
	 * Default label texts, drawn under the plot until setData replaces them.
	 */
	private String startDate = "2015-11-04";
	private String endDate = "2015-11-11";
	/**
	 * Paddings are in dp and are converted to pixels through DensityUtil at each use.
	 */
	private int leftPadding = 40;
	private int rightPadding = 20;
	private int bottomPadding = 5;
	private String minLabel = "0%";
	private String midLabel = "50%";
	private String maxLabel = "100%";
	/**
	 * Number of equal horizontal slots the plot width is split into; computePointPosition divides
	 * by it, so zero is not a usable value.
	 */
	private int segmentCount = 8;
	private int tickCount = 10;
	private int viewHeight;
	private int viewWidth;
	private float leftX;
	private float leftY;
	private float rightX;
	private float rightY;
	private float lineStartX;
	private float lineStartY;
	private float lineEndX;
	private float lineEndY;
	/**
	 * Pixel position of the plot's lower-left corner, {leftPadding in px, baseline y}, set in
	 * onDraw and read by computePointPosition.
	 */
	private int[] origin;
	private ArrayList<ChartData2> chartData;
	private Paint paint;
	/**
	 * Clamp range for a radius that is first scaled so the largest sale value gives 100.
	 */
	private int minRadius = 50;
	private int maxRadius = 100;
	private ValueCallback listener;
	/**
	 * One {x, y, radius} array per drawn entry, rebuilt on every onDraw in the same order as
	 * chartData.
	 */
	private ArrayList<int[]> pointPositions = new ArrayList<int[]>();
	/**
	 * Ten colors, cycled by entry index modulo 10.
	 */
	private int[] seriesColors = {R.color.green_6498cf65, R.color.blue_783a93bb, R.color.yellow_70ffa95d, R.color.blue_826ec1f2, R.color.red_74fa6470,
			R.color.blue_8681d9e1, R.color.yellow_92e1d981, R.color.violet_96b282f4, R.color.blue_9a578c57, R.color.yellow_9fc65030};
	/**
	 * While false, onDraw moves the crosshair to the first point (or the view center) and notifies
	 * the listener; touch events set it true so the finger position survives redraws.
	 */
	private boolean touched;
	/**
	 * Largest floatValue1 in chartData, refreshed at each onDraw before any point is computed.
	 */
	private double maxSaleValue;
	private String tag = "CircleDotView";


	public CircleDotView(Context context) {
		super(context, null);
	}

	public CircleDotView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		// Only this constructor registers the view as its own touch listener.
		initView();
	}

	private void initView() {
		setOnTouchListener(this);
	}

	public CircleDotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Positions are not computed here; they come from the next onDraw, using the view size at that
	 * time. Passing touched as false makes that draw snap the crosshair to the first entry and
	 * fire the callback.
	 */
	public void setData(String startDate, String endDate, int segmentCount, ArrayList<ChartData2> chartData, boolean touched) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.segmentCount = segmentCount;
		this.chartData = chartData;
		this.touched = touched;
		invalidate();
	}

	/**
	 * Linear scan for the circle center closest to (x, y), using Euclidean distance truncated to
	 * int; on a tie the earlier index is kept. For centers (100,50) and (200,80) and a touch at
	 * (190,70), the distances are 92 and 14, so index 1 wins. The matching entry is passed to the
	 * listener and its {x, y, radius} returned, or null if nothing has been drawn.
	 */
	public int[] findPointAt(float x, float y) {
		int[] point = null;
		if (pointPositions != null && pointPositions.size() > 0) {
			point = pointPositions.get(0);
			int distance = (int) Math.sqrt(Math.abs(point[0] - x) * Math.abs(point[0] - x) + Math.abs(point[1] - y) * Math.abs(point[1] - y));
			int circleParamPosition = 0;
			for (int i = 0, size = pointPositions.size(); i < size; i++) {
				int[] tmpPoint = pointPositions.get(i);
				int tmpDistance = (int) Math.sqrt(Math.abs(tmpPoint[0] - x) * Math.abs(tmpPoint[0] - x) + Math.abs(tmpPoint[1] - y) * Math.abs(tmpPoint[1] - y));
				if (tmpDistance < distance) {
					distance = (int) Math.sqrt(Math.abs(tmpPoint[0] - x) * Math.abs(tmpPoint[0] - x) + Math.abs(tmpPoint[1] - y) * Math.abs(tmpPoint[1] - y));
					circleParamPosition = i;
				}
			}
			Logger.info(tag, "手指离开circleParamPosition: " + circleParamPosition);
			// pointPositions reflects the last draw, so after setData it can be longer than the
			// new chartData; the size check covers that.
			if (chartData != null && chartData.size() > circleParamPosition) {
				ChartData2 bean = chartData.get(circleParamPosition);
				listener.onValue(bean.getWinRate(), bean.getDateTimeValue1());
			}
			point = pointPositions.get(circleParamPosition);
		}
		return point;
	}

	/**
	 * Maps one entry to pixel {x, y, radius}. It depends on origin, viewWidth and maxSaleValue
	 * from the current onDraw, so it is only meaningful during drawing.
	 */
	public int[] computePointPosition(ChartData2 chartData) {
		Logger.info(tag, "数据: " + chartData.toString());
		double winRate = chartData.getWinRate();
		String datetime = chartData.getDateTimeValue1();
		double saleValue = chartData.getFloatValue1();

		// Slot width is the width right of the origin, minus twice rightPadding, divided by
		// segmentCount; integer division drops the remainder.
		int xSinglePartion = (viewWidth - origin[0] - DensityUtil.dpToPx(getContext(), rightPadding) * 2) / segmentCount;
		int ySinglePartion = origin[1] / 10;
		// Only the date part before the first space is compared. The +1 places an entry dated
		// startDate one slot right of the y axis.
		int xCircleParamDiff = DateUtil.daysBetween(startDate, datetime.split(" ")[0]) + 1;
		Logger.info(tag, "获取与开始日期相差的天数: " + xCircleParamDiff);
		Logger.info(tag, "单独一份ySinglePartion: " + ySinglePartion);
		int xCircle = xCircleParamDiff * xSinglePartion + origin[0];
		// A winRate of 100 reaches the top of the plot. For example, with an origin y of 400 and a
		// tenth of 40, winRate 75 rises 300 pixels to y = 100.
		int yCircle = origin[1] - (int) (winRate * ySinglePartion / 10);
		// Percent of the largest sale: a sale of 30 against a max of 120 gives 25, which is raised
		// to minRadius 50. The largest entry gives exactly 100.
		int r = (int) (saleValue / maxSaleValue * 100);
		Logger.info(tag, "销售额: " + saleValue + "  最大值maxSaleValue: " + maxSaleValue + "  计算获取的半径: " + r);
		if (r < minRadius) {
			r = minRadius;
		} else if (r > maxRadius) {
			r = maxRadius;
		}
		int[] point = {xCircle, yCircle, r};
		Logger.info(tag, "坐标xCircle: " + xCircle + "   yCircle: " + yCircle + "  半径r: " + r);
		return point;
	}

	public double getMaxSaleValue() {
		// Starts from the first element, so it relies on onDraw only calling it when chartData is
		// non-empty.
		double maxSaleValue = chartData.get(0).getFloatValue1();
		for (int i = 0, size = chartData.size(); i < size; i++) {
			maxSaleValue = maxSaleValue < chartData.get(i).getFloatValue1() ? chartData.get(i).getFloatValue1() : maxSaleValue;
		}
		return maxSaleValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(getResources().getColor(R.color.white));
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setTextSize(DensityUtil.spToPx(getContext(), 12.0F));
		Rect textBound = new Rect();
		viewHeight = getHeight();
		viewWidth = getWidth();

		// The start date's height serves as the text height for every vertical offset below.
		paint.getTextBounds(startDate, 0, startDate.length(), textBound);
		canvas.drawText(startDate, DensityUtil.dpToPx(getContext(), leftPadding), viewHeight, paint);

		int textHeight = textBound.height();

		paint.getTextBounds(endDate, 0, endDate.length(), textBound);

		canvas.drawText(endDate, viewWidth - textBound.width() - DensityUtil.dpToPx(getContext(), rightPadding), viewHeight, paint);

		paint.getTextBounds(minLabel, 0, minLabel.length(), textBound);

		// Percent labels sit at a quarter of leftPadding: 0% on the baseline, 50% halfway up and
		// 100% at the top edge.
		canvas.drawText(minLabel, DensityUtil.dpToPx(getContext(), leftPadding / 4),
				viewHeight - textHeight - DensityUtil.dpToPx(getContext(), bottomPadding), paint);

		paint.getTextBounds(midLabel, 0, midLabel.length(), textBound);

		canvas.drawText(midLabel, DensityUtil.dpToPx(getContext(), leftPadding / 4),
				(viewHeight - textHeight - DensityUtil.dpToPx(getContext(), bottomPadding)) / 2, paint);

		paint.getTextBounds(maxLabel, 0, maxLabel.length(), textBound);

		canvas.drawText(maxLabel, DensityUtil.dpToPx(getContext(), leftPadding / 4), textHeight, paint);

		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.gray_b2b2b2));
		// Baseline at height minus text height minus bottomPadding; origin on the next statement
		// uses the same y.
		canvas.drawLine(DensityUtil.dpToPx(getContext(), leftPadding), viewHeight - textHeight - DensityUtil.dpToPx(getContext(), bottomPadding), viewWidth
				- DensityUtil.dpToPx(getContext(), rightPadding), viewHeight - textHeight - DensityUtil.dpToPx(getContext(), bottomPadding), paint);
		origin = new int[]{DensityUtil.dpToPx(getContext(), leftPadding), viewHeight - textHeight - DensityUtil.dpToPx(getContext(), bottomPadding)};
		// Cleared before refilling so indexes keep matching chartData.
		pointPositions.clear();
		if (chartData != null && chartData.size() > 0) {
			maxSaleValue = getMaxSaleValue();
			for (int i = 0, size = chartData.size(); i < size; i++) {
				if (i < 10) {
					paint.setColor(getResources().getColor(seriesColors[i]));
				} else {
					paint.setColor(getResources().getColor(seriesColors[i % 10]));
				}
				int[] point = computePointPosition(chartData.get(i));
				pointPositions.add(point);
				// The stored radius goes through pxToDp only for drawing; pointPositions keeps the
				// unconverted value.
				canvas.drawCircle(point[0], point[1], DensityUtil.pxToDp(getContext(), point[2]), paint);

			}
			int[] point = pointPositions.get(0);
			// The listener is called here without a null check, so setDataShowListener has to run
			// before the first draw with data.
			if (!touched) {
				listener.onValue(chartData.get(0).getWinRate(), chartData.get(0).getDateTimeValue1());
				leftY = point[1];
				rightY = point[1];
				lineStartX = point[0];
				lineEndX = point[0];
			}
		} else {
			if (!touched) {
				leftY = viewHeight / 2;
				rightY = viewHeight / 2;
				lineStartX = viewWidth / 2;
				lineEndX = viewWidth / 2;
			}
		}
		// The horizontal line spans from a quarter of leftPadding to the same inset from the
		// right; the vertical line spans the full height.
		leftX = DensityUtil.dpToPx(getContext(), leftPadding / 4);
		rightX = viewWidth - DensityUtil.dpToPx(getContext(), leftPadding / 4);
		lineStartY = 0;
		lineEndY = viewHeight;
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.gray_b2b2b2));
		paint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 0.5f));
		canvas.drawLine(leftX, leftY, rightX, rightY, paint);
		canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean flag = true;
		Logger.info(tag, "event.getAction(): " + event.getAction());
		// Keeps parents from taking over the gesture. Returning true for down, move and up keeps
		// the events coming; other actions fall back to onTouchEvent.
		getParent().requestDisallowInterceptTouchEvent(true);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				touched = true;
				Logger.info(tag, "ACTION_DOWN: " + event.getX() + "  " + event.getY());
				leftY = event.getY();
				rightY = event.getY();
				lineStartX = event.getX();
				lineEndX = event.getX();
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE :
				touched = true;
				Logger.info(tag, "ACTION_MOVE: " + event.getX() + "  " + event.getY());
				leftY = event.getY();
				rightY = event.getY();
				lineStartX = event.getX();
				lineEndX = event.getX();
				invalidate();
				break;
			case MotionEvent.ACTION_UP :
				touched = true;
				Logger.info(tag, "ACTION_UP: " + event.getX() + "  " + event.getY());
				// On release the crosshair snaps to the nearest circle, and the listener is told;
				// with no points it stays at the finger.
				int[] point = findPointAt(event.getX(), event.getY());
				if (point != null) {
					leftY = point[1];
					rightY = point[1];
					lineStartX = point[0];
					lineEndX = point[0];
				} else {
					leftY = event.getY();
					rightY = event.getY();
					lineStartX = event.getX();
					lineEndX = event.getX();
				}
				invalidate();
				break;
			default :
				flag = super.onTouchEvent(event);
		}
		return flag;
	}

	public void setDataShowListener(ValueCallback listener) {
		this.listener = listener;
	}
}
