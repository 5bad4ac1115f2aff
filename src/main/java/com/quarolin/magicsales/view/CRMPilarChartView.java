/*
 * Draws a paged horizontal bar chart with a draggable slider. setData finds the largest value,
 * counts the pages and shows page 0. onMeasure sizes the height to the items on that page and the
 * bar scale to half the width. onDraw draws the page dots, the names, bars scaled by value over
 * maximum, the value labels, and a track with a slider bitmap. onTouch drags the slider to pick an
 * item and reports it to OnPillarSlidingListener. A vertical swipe left of the slider changes
 * page. The listener must be set before setData, because setCurrentpage calls it unconditionally.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.PilarChartViewData;

import java.util.ArrayList;
import java.util.List;

public class CRMPilarChartView extends View implements View.OnTouchListener {
	private int barHeight, itemHeight;// 柱高，每项高度
	private int barGap;
	private String barColor, trackColor, highlightColor;// 柱的颜色、背景颜色、高亮颜色
	/**
	 * barScale is the pixel width of a bar holding maxValue; onMeasure sets it to half the view
	 * width.
	 */
	private int barScale,// 标准长度
			dotRadius, dotSpacing, rightMargin, leftMargin, valueOffset;
	// values
	private double maxValue;
	private ArrayList<PilarChartViewData> dataList;
	private List<PilarChartViewData> pageData;
	/**
	 * itemsPerPage sets how many rows a page shows, and itemsPerPageStep is the stride used to cut
	 * pageData out of dataList.
	 */
	private int currentPage, pageCount, pageItemCount, itemsPerPage, itemsPerPageStep;
	private int sliderHeight, sliderWidth;
	/**
	 * sliderY is the top of the slider bitmap. sliderLeft and sliderRight are its horizontal
	 * extent, set only in onDraw, and stay 0 until the first draw with more than one item.
	 */
	private float sliderY, sliderLeft, sliderRight;

	private String unit;// 单位

	private OnPillarSlidingListener slidingListener;

	private float downY;
	private Long downTime;
	private int selectedIndex;// 选择的索引

	{
		// The instance initializer runs after View's constructor, so getContext() inside dipToPx
		// is already available.
		barHeight = dipToPx(20);
		barGap = dipToPx(5);
		itemHeight = dipToPx(60);

		pageItemCount = 0;
		itemsPerPage = 5;
		barColor = "#3cc1ef";
		highlightColor = "#fd5252";
		trackColor = "#dbdbdb";
		dotRadius = dipToPx(5);
		dotSpacing = dipToPx(20);
		rightMargin = dipToPx(20);
		leftMargin = dipToPx(20);
		valueOffset = dipToPx(6);
		maxValue = 0;
		currentPage = 0;
		pageCount = 1;
		itemsPerPageStep = 5;
		sliderHeight = 0;
		sliderWidth = 0;
		sliderY = dotRadius * 2;
		sliderLeft = 0;
		sliderRight = 0;

		unit = "";
		selectedIndex = 0;
	}

	public CRMPilarChartView(Context context) {
		super(context, null);
	}

	public CRMPilarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CRMPilarChartView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// Only this two-argument constructor registers the touch listener; the other two leave the
		// chart without slider or swipe handling.
		this.setOnTouchListener(this);
	}

	/**
	 * 转换dpi 为 px
	 */
	private int dipToPx(float dpi) {
		// Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5, cast to 8.
		Resources r = getContext().getResources();
		float density = r.getDisplayMetrics().density;
		return (int) (dpi * density + 0.5);
	}

	private int spToPx(float sp) {
		Resources r = getContext().getResources();
		float fontScale = r.getDisplayMetrics().scaledDensity;
		return (int) (sp * fontScale + 0.5);
	}

	// 计算出选择的索引
	private void selectIndexAt(float y) {
		// Uses the slider's centre; row i is picked when the centre lies strictly inside
		// i*itemHeight and (i+1)*itemHeight. With itemHeight 90 and sliderHeight 40, y 80 gives
		// 100, which is row 1. y 70 gives exactly 90, which matches no row. The listener fires
		// only when the row changes.
		float newY = y + sliderHeight / 2;
		for (int i = 0; i < pageItemCount; i++) {
			if ((newY > (i * itemHeight)) && (newY < ((i + 1) * itemHeight))) {
				if (selectedIndex != i) {
					selectedIndex = i;
					slidingListener.onPillarSelected(currentPage, selectedIndex);
				}
			}
		}
	}

	// 设置当前页码
	private void setCurrentpage(int page) {
		// Every page but the last is full. The last page holds the remainder, or a full page when
		// the count divides evenly: 12 items at 5 per page leave 2. onPillarSelected is called with
		// index 0, so slidingListener must already be set.
		currentPage = page;
		if (currentPage < pageCount - 1) {
			pageItemCount = itemsPerPage;
		} else if (currentPage == pageCount - 1) {
			int offsetCount = dataList.size() % itemsPerPage == 0 ? itemsPerPage : dataList.size() % itemsPerPage;
			pageItemCount = offsetCount;
		}

		sliderY = dotRadius * 2;
		selectedIndex = 0;// 初始化选择索引
		slidingListener.onPillarSelected(currentPage, selectedIndex);
		// The slice starts at page times the step, so page 2 of 12 items covers indexes 10 to 11.
		pageData = dataList.subList(currentPage * itemsPerPageStep, currentPage * itemsPerPageStep + pageItemCount);
	}

	/**
	 * 设置柱状图显示内容
	 */
	public void setData(ArrayList<PilarChartViewData> dataArray, String unit) {
		this.unit = unit;
		this.dataList = dataArray;
		// Null or empty data leaves the previous paging and pageData as they were. maxValue is
		// recomputed from each new data set.
		if (dataArray != null && dataArray.size() > 0) {
			maxValue = 0;
			for (PilarChartViewData data : dataArray) {
				if (data.getValue() > maxValue) {
					maxValue = data.getValue();
				}
			}

			// Ceiling division: 12 items give 11/5 + 1 = 3 pages, and 10 items give 2.
			pageCount = (dataArray.size() - 1) / itemsPerPage + 1;
			setCurrentpage(0);
			// requestLayout is needed because the measured height depends on pageItemCount.
			requestLayout();
			postInvalidate();
		}
	}

	/**
	 * 绘制柱状图
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();
		Paint paint = new Paint();
		paint.setStyle(Style.FILL);

		if (pageCount > 1) {// 大于1才画页码点
			// The dots are centred on the view's middle height: with 3 pages and 30 px spacing,
			// they sit at 30 px above the middle, at the middle, and 30 px below.
			int dotHeight = dotSpacing * (pageCount - 1);
			for (int i = 0; i < pageCount; i++) {
				if (currentPage == i) {
					paint.setColor(Color.parseColor(barColor));
				} else {
					paint.setColor(Color.parseColor(trackColor));
				}
				canvas.drawCircle(dotRadius, height / 2 - dotHeight / 2 + dotSpacing * i, dipToPx(4), paint);
			}
		}

		// 绘制文字部分
		/*** 定义文本显示画笔 **/
		Paint textPaint = new Paint();
		textPaint.setTextSize(spToPx(14));
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Align.LEFT);
		textPaint.setStyle(Style.STROKE);
		Rect textBound = new Rect();
		FontMetrics textFontMetrics = textPaint.getFontMetrics();

		int sY = 0;// 开始y点和开始x点
		int sX = leftMargin;

		Path mPath = new Path();
		Paint mPaint = new Paint();
		if (pageData != null && pageData.size() >= pageItemCount) {
			for (int i = 0; i < pageItemCount; i++) {

				// Reads dataList at currentPage*5+i, the same item as pageData.get(i) while
				// itemsPerPageStep is 5.
				PilarChartViewData pd = dataList.get(currentPage * 5 + i);
				String txtName = pd.getName();
				// Names longer than 16 characters keep their first 15 and gain "...".
				if (txtName.length() > 16) {
					txtName = txtName.substring(0, 15) + "...";
				}
				textPaint.getTextBounds(txtName, 0, txtName.length(), textBound);
				canvas.drawText(txtName, sX, sY + textBound.height() / 2 + (textFontMetrics.bottom - textFontMetrics.top)
						/ 2 - textFontMetrics.descent, textPaint);// 居中

				sY = sY + textBound.height() + barGap;
				double value = pd.getValue();
				// Trace: max 200, value 50 and barScale 300 give 75 px. When every value is 0, 0/0
				// is NaN and the cast gives 0, so the bar is only valueOffset wide.
				int bValue = (int) (value / maxValue * barScale);// 宽

				int y2 = sY + barHeight;

				int x2 = sX + bValue + valueOffset;
				mPath.reset();
				mPath.moveTo(sX, sY);// 此点为多边形的起点
				mPath.lineTo(x2, sY);
				mPath.lineTo(x2, y2);
				mPath.lineTo(sX, y2);
				mPath.close();

				mPaint.reset();
				mPaint.setAntiAlias(true);
				mPaint.setStyle(Style.FILL);
				// The first two rows of every page use the highlight colour.
				if (i == 0 || i == 1) {
					mPaint.setColor(Color.parseColor(highlightColor));
				} else {
					mPaint.setColor(Color.parseColor(barColor));
				}
				canvas.drawPath(mPath, mPaint);

				// 绘制右边文字
				String vText = (long) value + unit;
				textPaint.getTextBounds(vText, 0, vText.length(), textBound);
				canvas.drawText(vText, x2 + dipToPx(5), sY + barHeight / 2 + (textFontMetrics.bottom - textFontMetrics.top)
						/ 2 - textFontMetrics.descent, textPaint);

				// Each row starts at a fixed multiple of itemHeight. After the loop, sY is
				// pageItemCount*itemHeight, which is the bottom of the track drawn below.
				sY = (i + 1) * itemHeight;
			}
		}

		// The track and slider appear only when the page has more than one row.
		if (pageItemCount > 1) {
			// 绘制滚动条
			int numVE = width - rightMargin;
			paint.reset();
			paint.setAntiAlias(true);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.parseColor(trackColor));
			paint.setStrokeWidth(dipToPx(3));

			canvas.drawCircle(numVE, dotRadius, dotRadius, paint);
			canvas.drawCircle(numVE, sY - dotRadius, dotRadius, paint);
			canvas.drawLine(numVE, dotRadius, numVE, sY - dotRadius, paint);

			// 绘制滑块
			Resources r = this.getResources();
			Bitmap sliderBitmap = BitmapFactory.decodeResource(r, R.drawable.sliding_block);

			// sliderHeight is known only after this draw, and the touch clamps and selectIndexAt
			// read it.
			sliderHeight = sliderBitmap.getHeight();
			sliderWidth = sliderBitmap.getWidth();
			// Places 3/5 of the slider's width left of the track line and 2/5 right of it.
			sliderLeft = numVE - sliderWidth * 3 / 5;
			sliderRight = numVE + sliderWidth * 2 / 5;

			canvas.drawBitmap(sliderBitmap, sliderLeft, sliderY, paint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height comes from the rows on the current page, so with itemHeight 60 dp, five rows
		// need 300 dp whatever the parent offers.
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// 这里是设置高度
		int height = pageItemCount * itemHeight;

		barScale = width / 2;// 标准长度

		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			float startX = event.getX();
			float startY = event.getY();

			// 滑动过程中设置父视图不拦截事件
			v.getParent().requestDisallowInterceptTouchEvent(true);

			this.downY = startY;
			downTime = System.currentTimeMillis();
			if (startX > (sliderLeft - dipToPx(5)) && startX < (sliderRight + dipToPx(5))) {

				// Clamps the slider top between dotRadius*2 and height - dotRadius*2 -
				// sliderHeight. With height 300, dotRadius 10 and sliderHeight 40, that range is
				// 20 to 240.
				if (startY <= dotRadius * 2) {
					sliderY = dotRadius * 2;
				} else if (startY >= getHeight() - dotRadius * 2 - sliderHeight) {
					sliderY = getHeight() - dotRadius * 2 - sliderHeight;
				} else {
					sliderY = startY;
				}

				postInvalidate();
				selectIndexAt(sliderY);
			}

			break;
		case MotionEvent.ACTION_UP:
			float endX = event.getX();
			float endY = event.getY();

			if (endX > (sliderLeft - dipToPx(5)) && endX < (sliderRight + dipToPx(5))) {
				if (endY <= dotRadius * 2) {
					sliderY = dotRadius * 2;
				} else if (endY >= getHeight() - dotRadius * 2 - sliderHeight) {
					sliderY = getHeight() - dotRadius * 2 - sliderHeight;
				} else {
					sliderY = endY;
				}

				postInvalidate();
				selectIndexAt(sliderY);
			}

			// Release ends the gesture, so it hands the event on to the default handling instead
			// of consuming it.
			return super.onTouchEvent(event);
		case MotionEvent.ACTION_MOVE:
			// 滑动过程中设置父视图不拦截事件
			float moveX = event.getX();
			float moveY = event.getY();
			v.getParent().requestDisallowInterceptTouchEvent(true);

			if (moveX > (sliderLeft - dipToPx(5)) && moveX < (sliderRight + dipToPx(5))) {
				if (moveY <= dotRadius * 2) {
					sliderY = dotRadius * 2;
				} else if (moveY >= getHeight() - dotRadius * 2 - sliderHeight) {
					sliderY = getHeight() - dotRadius * 2 - sliderHeight;
				} else {
					sliderY = moveY;
				}

				postInvalidate();
				selectIndexAt(sliderY);
			}

			if (moveX <= (sliderLeft - dipToPx(5))) {

				// After a page change downY is NaN, so space and velocity become NaN and neither
				// comparison below passes until the next down.
				float space = event.getY() - downY;
				long timeSpace = System.currentTimeMillis() - downTime;
				float velocity = space / Long.valueOf(timeSpace).longValue();
				// Moving down more than 20 px goes back a page, and moving up goes forward. downY
				// is cleared after a page change, so one swipe turns at most one page.
				if ((space > 20 || velocity > 50) && currentPage > 0) {// 手势向下滑动

					currentPage = currentPage - 1;
					if (currentPage <= 0) {
						currentPage = 0;
					}
					setCurrentpage(currentPage);
					downY = Float.NaN;
				}
				if ((space < -20 || velocity < -50) && currentPage < pageCount - 1) {// 手势向上滑动

					currentPage += 1;
					if (currentPage >= pageCount - 1) {
						currentPage = pageCount - 1;
					}
					setCurrentpage(currentPage);
					downY = Float.NaN;

				}
				// The last page may hold fewer rows, so the height is measured again.
				requestLayout();
				postInvalidate();
			}
			break;

		default:
			return super.onTouchEvent(event);

		}
		// Consuming down and move keeps the following events of the gesture coming to this view.
		return true;
	}

	/**
	 * Must be called before setData, or setCurrentpage throws NullPointerException on the listener
	 * call.
	 */
	public void setSlidingListener(OnPillarSlidingListener slidingListener) {
		this.slidingListener = slidingListener;
	}

}
