/*
 * Draws a yearly sales line chart: twelve monthly sale amounts plotted against a Y axis scaled to
 * the largest amount, with one tick per month on the X axis. Callers pass SaleTrend lists through
 * setData or setDataForMonth, which parse amounts and order counts into fixed twelve-slot arrays,
 * choose the Y labels and unit, and request a redraw; onDraw then lays everything out from the
 * current view size. When the interactive attribute is set, a title area shows the selected
 * month's amount and order count, and onTouch moves a vertical indicator line and the selection,
 * while onSizeChanged keeps the indicator on the selected month after layout.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.quarolin.magicsales.StyleableIds;
import com.quarolin.magicsales.bean.home.SaleTrend;

import java.util.ArrayList;
import java.util.Arrays;

public class LineChartView extends View implements OnTouchListener {
    /**
     * Also used as the bottom margin, so the origin sits at (leftMargin, height - leftMargin); the
     * initializer runs after the View constructor, so getContext() is already set.
     */
    private float leftMargin = dpToPx(42);// 左边距
    private float edgeMargin = dpToPx(40);// 除左下角外的其他边距
    /**
     * Plot width divided by 12, recomputed in every onDraw; onTouch divides by it, so touches use
     * the width from the last draw.
     */
    private float columnWidth;// X轴间隔
    /**
     * Top of the Y scale; it starts at 5, so the scale never drops below 5 and an all-zero dataset
     * never divides by zero.
     */
    private double maxValue = 5;// 最大值
    private String[] monthLabels = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
    /**
     * Index 0 labels the origin and stays empty; indexes 1 to 5 are rewritten when data is set.
     */
    private String[] yLabels = { "", "1", "2", "3", "4", "5" };
    private Long[] saleValues = { (long) 0, (long) 0, (long) 0, (long) 0, (long) 0, (long) 0, (long) 0, (long) 0,
            (long) 0, (long) 0, (long) 0, (long) 0 };// 每月销售额
    private Long[] orderCounts = { (long) 0, (long) 0, (long) 0, (long) 0, (long) 0, (long) 0, (long) 0, (long) 0,
            (long) 0, (long) 0, (long) 0, (long) 0 };// 每月接单数
    /**
     * Read only by the two-argument constructor; it turns on the title area, the indicator line
     * and touch handling.
     */
    private Boolean interactive = false;// 是否可交互
    /**
     * Recomputed from the real width in onSizeChanged and setDataForMonth.
     */
    private float indicatorX = getWidth() - edgeMargin;// 指示线X坐标
    /**
     * Zero-based month index; the title reads both data arrays at this index.
     */
    private int selectedIndex;// 指示点的月份
    private String year;
    private String month;
    /**
     * Shown in the Y axis title and chosen together with the Y labels.
     */
    private String unit = "元";// 金额的单位

    /**
     * Passes no attributes, so interactive stays false and no touch listener is attached; the
     * three-argument constructor behaves the same way.
     */
    public LineChartView(Context context) {
        super(context, null);
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attribute index 0 of the LineChartView styleable is the interactive flag; the TypedArray
        // is recycled right after it is read.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.LineChartView, 0, 0);
        interactive = a.getBoolean(0, false);
        a.recycle();
        if (interactive) {
            setOnTouchListener(this);
            setClickable(true);
        }
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * dp转px
     * @param dpValue
     * @return
     */
    private float dpToPx(float dpValue) {
        // Multiplies by the display density; for example 42 dp at density 3 gives 126 px.
        Resources r = getContext().getResources();
        float px = dpValue * r.getDisplayMetrics().density;
        return px;
    }

    /**
     * 计算月份索引
     * @param month
     * @return
     */
    private int parseMonthIndex(String month) {
        // Turns a one-based month string into an array index: "3" gives 2, while "0", null or a
        // non-numeric string gives 0.
        int rs = 0;
        try {
            int cur = Integer.parseInt(month) - 1;
            rs = cur >= 0 ? Integer.parseInt(month) - 1 : 0;
        } catch (Exception e) {
            rs = 0;
        }
        return rs;
    }

    /**
     * sp转换成px
     * @param spValue
     * @return
     */
    private float spToPx(float spValue) {
        // Uses scaledDensity so text sizes follow the user's font scale as well as the screen
        // density.
        Resources r = getContext().getResources();
        float px = spValue * r.getDisplayMetrics().scaledDensity;
        return px;
    }

    /***
     * 提供给外部调用的方法,用来设置数据
     * @param data
     * @param year
     * @param month
     */
    public void setDataForMonth(ArrayList<SaleTrend> data, String year, String month) {
        // Keeps year and month for the title, then selects that month and moves the indicator onto
        // its point.
        this.year = year;
        this.month = month;
        selectedIndex = parseMonthIndex(month);
        // Same x as the month's point: plot width over 12 columns plus leftMargin. With width 1080
        // px and margins 126 and 120 px, month "3" gives 2 * 834 / 12 + 126 = 265 px; before
        // layout the width is 0, and onSizeChanged redoes this.
        indicatorX = selectedIndex * (getWidth() - leftMargin - edgeMargin) / 12 + leftMargin;
        maxValue = 5;
        // Slots past the end of the list stay zero; when data is null or empty, the Y labels and
        // unit keep their previous values.
        clearValues();
        if (data != null && data.size() > 0) {
            // At most the first 12 entries are read, one per month in list order.
            for (int i = 0; i < data.size() && i < 12; i++) {
                try {
                    this.saleValues[i] = Long.parseLong(data.get(i).getSaleValue());
                    this.orderCounts[i] = Long.parseLong(data.get(i).getAllCount());
                } catch (Exception e) {
                    this.saleValues[i] = (long) 0;
                    this.orderCounts[i] = (long) 0;
                }
                // maxValue ends as the largest amount, or 5 if no amount is larger.
                if (this.saleValues[i] > maxValue) {
                    maxValue = (double) this.saleValues[i];
                }
            }

            // Label i marks i fifths of maxValue divided by the unit factor: with maxValue
            // 2,000,000 the unit is 万元 and label 5 is 2,000,000 * 5 / 50000 = 200. The branch
            // depends only on maxValue, so every pass picks the same unit.
            for (int i = 1; i < 6; i++) {
                if (maxValue > 9999999999.0) {
                    if (i == 0) {
                        this.yLabels[i] = "";
                    } else {
                        this.yLabels[i] = (int) ((maxValue * i) / 5000000) + "";
                    }
                    unit = "百万元";
                } else if (maxValue > 999999.0) {
                    if (i == 0) {
                        this.yLabels[i] = "";
                    } else {
                        this.yLabels[i] = (int) ((maxValue * i) / 50000) + "";
                    }
                    unit = "万元";
                } else {
                    if (i == 0) {
                        this.yLabels[i] = "";
                    } else {
                        this.yLabels[i] = (int) ((maxValue * i) / 5) + "";
                    }
                    unit = "元";
                }
            }
        }
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE); // 白色背景
        // 画笔 Paint 设置
        // 坐标轴线画笔
        Paint axesLinePaint = new Paint();
        axesLinePaint.setAntiAlias(true);
        axesLinePaint.setStyle(Style.STROKE);
        axesLinePaint.setColor(Color.BLACK);
        // 文本画笔
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(spToPx(12));
        // 测量文字用的矩形
        Rect r = new Rect();
        // 数据线画笔
        Paint dataPaint = new Paint();
        dataPaint.setAntiAlias(true);
        dataPaint.setStyle(Style.STROKE);
        dataPaint.setColor(Color.BLUE);
        dataPaint.setStrokeWidth(dpToPx(2));

        // 标题高度
        float topMargin = 0;
        // 标题
        if (interactive) {
            topMargin = dpToPx(50);
            Paint labelPaint = new Paint();
            labelPaint.setAntiAlias(true);
            labelPaint.setColor(Color.parseColor("#6e6e6e"));
            labelPaint.setTextSize(spToPx(14));
            labelPaint.setStyle(Style.STROKE);
            Paint contentPaint = new Paint();
            contentPaint.setAntiAlias(true);
            contentPaint.setColor(Color.BLUE);
            contentPaint.setTextSize(spToPx(14));
            contentPaint.setStyle(Style.STROKE);
            // 月份标题
            String temp = "月份:";
            labelPaint.getTextBounds(temp, 0, temp.length(), r);
            canvas.drawText("月份:", 0, r.height(), labelPaint);
            temp = year + "-" + month;
            canvas.drawText(temp, dpToPx(40), r.height(), contentPaint);
            // 赢单标题
            temp = "赢单:";
            labelPaint.getTextBounds(temp, 0, temp.length(), r);
            canvas.drawText("赢单:", 0, dpToPx(20) + r.height(), labelPaint);
            // Shows the selected month's raw amount in 元, not scaled by the axis unit.
            temp = saleValues[selectedIndex] + "元/" + orderCounts[selectedIndex] + "个";
            canvas.drawText(temp, dpToPx(40), dpToPx(20) + r.height(), contentPaint);

        }
        // X轴间距
        columnWidth = (getWidth() - leftMargin - edgeMargin) / 12;
        // Y轴间距
        float valueStep = (getHeight() - topMargin - leftMargin - edgeMargin) / 5;

        // 画 Y轴线
        canvas.drawLine(leftMargin, getHeight() - leftMargin, leftMargin, edgeMargin + topMargin, axesLinePaint);
        // 画 Y轴箭头
        canvas.drawLine(leftMargin - 3, edgeMargin + topMargin + 5, leftMargin, edgeMargin + topMargin, axesLinePaint);
        // With the line above, forms a small arrowhead at the top of the Y axis; the 3 and 5
        // offsets are raw pixels, not dp.
        canvas.drawLine(leftMargin + 3, edgeMargin + topMargin + 5, leftMargin, edgeMargin + topMargin, axesLinePaint);
        // 画 Y轴文字及备注
        String temp = "金额（" + unit + "）";
        textPaint.getTextBounds(temp, 0, temp.length(), r);
        // Left-aligned text starting half its width before the axis, so the title is centered over
        // the Y axis, 15 dp above the plot top.
        canvas.drawText(temp, leftMargin - r.width() / 2, edgeMargin + topMargin - dpToPx(15) - r.height() / 2,
                textPaint);
        // 画 X轴线
        canvas.drawLine(leftMargin, getHeight() - leftMargin, getWidth() - edgeMargin, getHeight() - leftMargin,
                axesLinePaint);
        // 画 X轴箭头
        canvas.drawLine(getWidth() - edgeMargin - 5, getHeight() - leftMargin + 3, getWidth() - edgeMargin,
                getHeight() - leftMargin, axesLinePaint);
        canvas.drawLine(getWidth() - edgeMargin - 5, getHeight() - leftMargin - 3, getWidth() - edgeMargin,
                getHeight() - leftMargin, axesLinePaint);
        // 画 X轴文字
        textPaint.getTextBounds("月份", 0, "月份".length(), r);
        // The axis name sits just past the right end of the X axis, slightly below the line.
        canvas.drawText("月份", getWidth() - edgeMargin + dpToPx(3), getHeight() - leftMargin + r.height() + dpToPx(3),
                textPaint);

        // 画 Y轴值文字及小标记线
        textPaint.setTextAlign(Align.RIGHT);
        for (int i = 0; i < 6; i++) {
            textPaint.getTextBounds(yLabels[i], 0, yLabels[i].length(), r);
            // Label i sits i * valueStep above the origin, so label 5, equal to maxValue, meets
            // the plot top where the largest point is drawn.
            canvas.drawText(yLabels[i], leftMargin - dpToPx(3), getHeight() - leftMargin - i * valueStep + r.height()
                    + dpToPx(3), textPaint);
            // Index 0 is the origin, already marked by the axes, so it gets no tick.
            if (i > 0)
                canvas.drawLine(leftMargin, getHeight() - leftMargin - i * valueStep + dpToPx(3), leftMargin
                        + dpToPx(3), getHeight() - leftMargin - i * valueStep + dpToPx(3), axesLinePaint);
        }
        // 画 X轴值文字及小标记线
        for (int i = 0; i < 12; i++) {
            textPaint.getTextBounds(this.monthLabels[i], 0, monthLabels[i].length(), r);
            // With right alignment, anchoring at the tick plus half the text width centers each
            // month label under its tick.
            canvas.drawText(monthLabels[i], leftMargin + i * columnWidth + r.width() / 2, getHeight() - leftMargin
                    + r.height() + dpToPx(7), textPaint);
            // After the tick, the previous month's point is joined to this one; a point rises
            // amount / maxValue of the plot height above the origin, so 500 with maxValue 1000
            // lands halfway up.
            canvas.drawLine(leftMargin + i * columnWidth, getHeight() - leftMargin, leftMargin + i * columnWidth,
                    getHeight() - leftMargin - dpToPx(3), axesLinePaint);

            // 画数据线
            if (i > 0)
                canvas.drawLine(
                        leftMargin + (i - 1) * columnWidth,
                        getHeight() - leftMargin
                                - (float) (saleValues[i - 1] / maxValue) * (getHeight() - topMargin - leftMargin
                                        - edgeMargin),

                        leftMargin + i * columnWidth,
                        getHeight() - leftMargin
                                - (float) (saleValues[i] / maxValue) * (getHeight() - topMargin - leftMargin
                                        - edgeMargin),
                        dataPaint);
        }

        // 画月份点
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.WHITE);
        // A blue stroked 4 dp circle followed by a white filled 3 dp circle gives each month a
        // hollow marker that hides the line ends beneath it.
        for (int i = 0; i < 12; i++) {
            canvas.drawCircle(
                    leftMargin + i * columnWidth,
                    getHeight()
                            - leftMargin
                            - (float) (saleValues[i] / maxValue)
                            * (getHeight() - topMargin - leftMargin - edgeMargin), dpToPx(4), dataPaint);
            canvas.drawCircle(
                    leftMargin + i * columnWidth,
                    getHeight()
                            - leftMargin
                            - (float) (saleValues[i] / maxValue)
                            * (getHeight() - topMargin - leftMargin - edgeMargin), dpToPx(3), bgPaint);
        }

        // 画 指示线
        if (interactive) {
            Paint indicatorPaint = new Paint();
            indicatorPaint.setAntiAlias(true);
            indicatorPaint.setStyle(Style.STROKE);
            indicatorPaint.setColor(Color.parseColor("#0085d9"));
            indicatorPaint.setStrokeWidth(dpToPx(2));
            // The indicator runs from 10 dp above the plot top down to halfway into the bottom
            // margin, crossing the month labels.
            canvas.drawLine(indicatorX, edgeMargin - dpToPx(10) + topMargin, indicatorX, getHeight() - leftMargin / 2,
                    indicatorPaint);
        }
    }


    private void clearValues() {
        // Zeroes both arrays in place so months missing from new data do not keep old values.
        Arrays.fill(saleValues, (long) 0);
        Arrays.fill(orderCounts, (long) 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the indicator for the new width, since a setDataForMonth call made before
        // layout used width 0.
        indicatorX = selectedIndex * (w - leftMargin - edgeMargin) / 12 + leftMargin;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for ACTION_DOWN keeps the following MOVE and UP events coming to this
        // listener; other actions go to the view's own onTouchEvent.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Clamps x to the X axis span, then rounds to the nearest column: with leftMargin
                // 126 and columnWidth 69.5, x = 300 gives round(2.5) = 3, month "4". The right end
                // maps to 12 and is clamped to 11.
                indicatorX = event.getX();
                if (indicatorX < leftMargin) {
                    indicatorX = leftMargin;
                } else if (indicatorX > getWidth() - edgeMargin) {
                    indicatorX = getWidth() - edgeMargin;
                }
                selectedIndex = Math.round((indicatorX - leftMargin) / columnWidth);
                if (selectedIndex > 11) {
                    selectedIndex = 11;
                } else if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                // Updates the month shown in the title; year stays as last set.
                month = "" + (selectedIndex + 1);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                // While dragging, the line follows the finger freely while the selection jumps to
                // the nearest month.
                indicatorX = event.getX();
                if (indicatorX < leftMargin) {
                    indicatorX = leftMargin;
                } else if (indicatorX > getWidth() - edgeMargin) {
                    indicatorX = getWidth() - edgeMargin;
                }
                selectedIndex = Math.round((indicatorX - leftMargin) / columnWidth);
                if (selectedIndex > 11) {
                    selectedIndex = 11;
                } else if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                month = "" + (selectedIndex + 1);
                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                // On release the raw x is used without clamping; only the clamp to 0..11 bounds
                // the index.
                selectedIndex = Math.round((event.getX() - leftMargin) / columnWidth);
                if (selectedIndex > 11) {
                    selectedIndex = 11;
                } else if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                month = "" + (selectedIndex + 1);
                // Snaps the indicator onto the selected month's point.
                indicatorX = leftMargin + selectedIndex * columnWidth;
                invalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }

        return true;
    }

    /**
     * 提供给外部用来设置数据的方法
     * @param data
     */
    public void setData(ArrayList<SaleTrend> data) {
        // Parses data exactly as setDataForMonth does, but leaves year, month, selection and
        // indicator unchanged.
        maxValue = 5;
        clearValues();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size() && i < 12; i++) {
                try {
                    this.saleValues[i] = Long.parseLong(data.get(i).getSaleValue());
                    this.orderCounts[i] = Long.parseLong(data.get(i).getAllCount());
                } catch (Exception e) {
                    this.saleValues[i] = (long) 0;
                    this.orderCounts[i] = (long) 0;
                }
                if (this.saleValues[i] > maxValue) {
                    maxValue = (double) this.saleValues[i];
                }
            }

            for (int i = 1; i < 6; i++) {
                if (maxValue > 9999999999.0) {
                    if (i == 0) {
                        this.yLabels[i] = "";
                    } else {
                        this.yLabels[i] = (int) ((maxValue * i) / 5000000) + "";
                    }
                    unit = "百万元";
                } else if (maxValue > 999999.0) {
                    if (i == 0) {
                        this.yLabels[i] = "";
                    } else {
                        this.yLabels[i] = (int) ((maxValue * i) / 50000) + "";
                    }
                    unit = "万元";
                } else {
                    if (i == 0) {
                        this.yLabels[i] = "";
                    } else {
                        this.yLabels[i] = (int) ((maxValue * i) / 5) + "";
                    }
                    unit = "元";
                }
            }


        }

        invalidate();
    }


}
