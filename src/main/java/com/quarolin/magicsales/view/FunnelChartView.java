/*
 * Draws a vertical funnel of stacked trapezoids, one per value, with an optional draggable slider
 * image along the right edge. setData turns sale strings into values and resets the slider. onDraw
 * sizes each segment in proportion to its value, builds them upward from the bottom, and records
 * each segment's y bounds. onTouch moves and clamps the slider, then calls selectAt, which finds
 * the segment under the slider's centre and reports its index to the listener. selectAt can only
 * match segments after onDraw has filled the bounds at least once.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.StyleableIds;
import com.quarolin.magicsales.bean.home.SaleHopper;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class FunnelChartView extends View implements View.OnTouchListener {

    /**
     * Ten-colour palette; segments beyond the tenth reuse it cyclically.
     */
    private String colors[] = new String[]{"#98cf65", "#ffa95d", "#fa6470", "#3a93bb", "#6ec1f2", "#81d9e1", "#e1d981",
            "#b282f4", "#578c57", "#c65030"};
    private ArrayList<Float> values = new ArrayList<Float>();// 每块漏斗的值
    private String tag = "FunnelChartView";
    private Bitmap blockBitmap;
    private float blockY = dpToPx(10);// 滑块的上下位置
    private int blockHeight;
    float spacing = 10;// 间距
    private int sliderLeft;
    private int sliderRight;
    /**
     * Each entry is {bottomY, topY}, so entry[0] is greater than entry[1] in screen coordinates;
     * index i matches values index i.
     */
    private ArrayList<Float[]> segmentBounds;// 保存每块path的上下y坐标
    private float touchX;
    private float touchY;
    private TypedArray typedArray;
    private boolean touchable;// 是否可触摸
    private IndexListener listener;

    public FunnelChartView(Context context) {
        super(context, null);
    }

    public FunnelChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the first attribute in the styleable array, read as the touchable flag;
        // recycle releases the array once the value is copied.
        typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FunnelChartView, 0, 0);
        touchable = typedArray.getBoolean(0, false);// 默认false
        typedArray.recycle();

        // Only this constructor loads the slider image and registers the touch listener, so touch
        // handling exists only when the view is inflated with attributes and the flag is true.
        blockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sliding_block);
        blockHeight = blockBitmap.getHeight();
        if (touchable) {
            this.setOnTouchListener(this);
            setClickable(true);
        }
    }

    public FunnelChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float dpToPx(float dp) {
        return getContext().getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Bounds are inclusive, so a y exactly on the line between two adjacent segments matches both,
     * and the listener is called twice in index order.
     */
    public void selectAt(float y) {
        if (segmentBounds != null) {
            for (int index = 0; index < segmentBounds.size(); index++) {

                if (isInRange(segmentBounds.get(index), y)) {
                    Logger.info(tag, "滑块位置: " + index);
                    Logger.info(tag, index + "数据: " + segmentBounds.get(index)[0] + "---" + segmentBounds.get(index)[1]);
                    listener.onIndexChanged(index);
                }
            }
        }
    }

    /**
     * Because segments grow upward, range[1] (top) is the smaller y and range[0] (bottom) the
     * larger.
     */
    public boolean isInRange(Float[] range, float y) {
        if (range != null) {// y<=开始位置 y>=结束位置
            return y >= range[1] && y <= range[0];
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        int blockWidth = 0;// 滑块宽度

        if (touchable) {
            blockWidth = blockBitmap.getWidth();
            paint.reset();// 重置画笔
            paint.setColor(Color.parseColor("#d6d6d6"));
            paint.setStrokeWidth(dpToPx(3));
            // The track sits 3/5 of the image width in from the right edge, using integer maths; a
            // 50 px image puts it 30 px in. The circles cap both ends, 5dp from the top and
            // bottom.
            canvas.drawLine(getWidth() - blockWidth * 3 / 5, 0, getWidth() - blockWidth * 3 / 5, getHeight(), paint);
            canvas.drawCircle(getWidth() - blockWidth * 3 / 5, dpToPx(5), dpToPx(5), paint);
            canvas.drawCircle(getWidth() - blockWidth * 3 / 5, getHeight() - dpToPx(5), dpToPx(5), paint);

            // 画滑块
            canvas.drawBitmap(blockBitmap, getWidth() - blockWidth, blockY, paint);
            // These are set only during drawing, so touches before the first draw test against the
            // default value 0.
            sliderLeft = getWidth() - blockWidth;
            sliderRight = getWidth();

        }

        if (values != null && values.size() > 0) {

            Float sum = 0f;
            for (int i = 0, len = values.size(); i < len; i++) {
                sum = values.get(i) + sum;
            }

            float x1 = getWidth() / 2 - dpToPx(30);
            float x2 = getWidth() / 2 + dpToPx(30);

            float newYValue;
            // Segment stacking starts half a slider height plus 10dp above the bottom, which
            // matches the lowest clamped slider centre.
            float yBefore = getHeight() - blockHeight / 2 - dpToPx(10);
            // Rebuilt on every draw, so the stored bounds always match the last drawn size and
            // data.
            segmentBounds = new ArrayList<Float[]>();// 每次绘制前重新创建
            for (int i = 0; i < values.size(); i++) {

                paint.reset();// 重置画笔
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);

                if (i < 10) {// 颜色支持多少种
                    paint.setColor(Color.parseColor(colors[i]));// 根据索引设置颜色
                } else {
                    paint.setColor(Color.parseColor(colors[i % 10]));// 根据索引设置颜色
                }

                // Height is the value's share of the free space plus a fixed pixel spacing. Worked
                // example: height 1000, blockHeight 40, density 2, and values {1, 2} give free
                // space 1000−40−40−20 = 900, so the heights are 310 and 610. The first segment
                // spans 960→650 and the second 650→40. When sum is 0, every segment gets only the
                // spacing.
                float Y = (sum != 0 ? values.get(i) * (getHeight() - blockHeight - dpToPx(20) - values.size() * spacing) / sum : 0)
                        + spacing;

                // A floor of 5dp keeps near-zero values visible.
                if (Y < dpToPx(5)) {
                    Y = dpToPx(5);
                }

                newYValue = yBefore - Y;// 计算当前y坐标

                // Math.atan of 22° expressed in radians is about 0.367, so each side widens by
                // roughly 0.367 px per pixel of height. The funnel is therefore narrowest at the
                // bottom, where the width is 60dp.
                float x3 = x1 - (float) Math.atan(22 * Math.PI / 180) * Y;
                float x4 = x2 + (float) Math.atan(22 * Math.PI / 180) * Y;

                Logger.info(tag, i + "数据newYValue: " + newYValue);

                Path path = new Path();
                path.reset();
                path.moveTo(x1, yBefore);
                path.lineTo(x2, yBefore);
                path.lineTo(x4, newYValue);
                path.lineTo(x3, newYValue);
                path.close();
                canvas.drawPath(path, paint);

                Float[] arrayF = new Float[2];
                arrayF[0] = yBefore;
                arrayF[1] = newYValue;
                segmentBounds.add(arrayF);

                Logger.info(tag, "yList" + i + "的数据: " + segmentBounds.get(i)[0] + "___" + segmentBounds.get(i)[1]);

                // The next segment's bottom edge reuses this segment's top corners, so the outline
                // stays continuous.
                x1 = x3;
                x2 = x4;
                yBefore = newYValue;
            }
        }

        // The pointer line is drawn last so it lies over the segments. It runs from the horizontal
        // centre to the slider's middle at the slider's centre height.
        if (touchable) {
            paint.reset();
            paint.setColor(getResources().getColor(R.color.blue_2898e0));
            paint.setStrokeWidth(dpToPx(3));
            canvas.drawLine(getWidth() / 2, blockY + blockHeight / 2, getWidth() - blockWidth / 2, blockY
                    + blockHeight / 2, paint);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down, up and move always return true, even outside the hit area, so the view consumes
        // those events. Other actions fall through to the default touch handling.
        boolean result = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();

                // The hit area is the slider's column widened by 10dp on each side, plus 20dp
                // beyond the top and bottom. Taking over the touch from the parent keeps scrolling
                // containers from stealing the drag.
                if (touchX >= sliderLeft - dpToPx(10) && touchX <= sliderRight + dpToPx(10)
                        && touchY >= 0 - dpToPx(20) && touchY <= getHeight() + dpToPx(20)) {
                    // 请求父级不拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);

                    Logger.info(tag, "触摸滑块了X和y..." + touchX + ":" + touchY);
                    // Clamping keeps the slider's top between 10dp and height−10dp−blockHeight, so
                    // the image always stays inside the view.
                    if (touchY <= dpToPx(10)) {
                        blockY = dpToPx(10);
                    } else if (touchY >= getHeight() - dpToPx(10) - blockHeight) {
                        blockY = getHeight() - dpToPx(10) - blockHeight;
                    } else {
                        blockY = touchY;
                    }

                    // Passes the slider's vertical centre, the same y where the pointer line is
                    // drawn. blockHeight/2 uses integer division.
                    selectAt(blockY + blockHeight / 2);// 提供给绘图表的坐标
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                touchX = event.getX();
                touchY = event.getY();

                if (touchX >= sliderLeft - dpToPx(10) && touchX <= sliderRight + dpToPx(10)
                        && touchY >= 0 - dpToPx(20) && touchY <= getHeight() + dpToPx(20)) {
                    // 请求父级不拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);

                    Logger.info(tag, "离开滑块了X和y..." + touchX + ":" + touchY);

                    if (touchY <= dpToPx(10)) {
                        blockY = dpToPx(10);
                    } else if (touchY >= getHeight() - dpToPx(10) - blockHeight) {
                        blockY = getHeight() - dpToPx(10) - blockHeight;
                    } else {
                        blockY = touchY;
                    }

                    selectAt(blockY + blockHeight / 2);
                    invalidate();
                }

                break;

            // Same clamping and selection as down and up, repeated on every move so the listener
            // follows the drag continuously.
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                if (touchX >= sliderLeft - dpToPx(10) && touchX <= sliderRight + dpToPx(10)
                        && touchY >= 0 - dpToPx(20) && touchY <= getHeight() + dpToPx(20)) {
                    // 请求父级不拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);

                    if (touchY <= dpToPx(10)) {
                        blockY = dpToPx(10);
                    } else if (touchY >= getHeight() - dpToPx(10) - blockHeight) {
                        blockY = getHeight() - dpToPx(10) - blockHeight;
                    } else {
                        blockY = touchY;
                    }

                    selectAt(blockY + blockHeight / 2);
                    invalidate();
                }
                break;

            default:
                result = super.onTouchEvent(event);
                break;
        }

        return result;
    }

    /**
     * Replaces the values and puts the slider back at the top. Bounds are not recomputed until the
     * next draw.
     */
    public void setData(ArrayList<SaleHopper> saleHopperList) {

        values = new ArrayList<Float>();
        if (saleHopperList != null && saleHopperList.size() > 0) {

            // Reverses the caller's list in place, so the list's last item becomes the bottom
            // segment.
            Collections.reverse(saleHopperList);
            for (int i = 0; i < saleHopperList.size(); i++) {
                try {
                    Float sale = Float.parseFloat(saleHopperList.get(i).getSaleValue());
                    values.add(sale);
                } catch (Exception e) {
                    values.add(0f);
                }
            }
        }

        blockY = dpToPx(10);
        invalidate();
    }

    /**
     * The listener receives segment indices in the order drawn, bottom first, which is the reverse
     * of the order passed to setData.
     */
    public void setSlidingBlockListener(
            IndexListener l) {
        listener = l;
    }
}
