/*
 * Converts between px, dp and sp using the display metrics from the context's resources.
 */
package com.quarolin.magicsales.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {
    
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. For
        // example, 100 px at density 1.5 gives 66.67 + 0.5, which becomes 67.
        return (int) (pxValue / scale + 0.5f);   
                                                 
    }
  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px
   */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        Logger.info("DensityUtil", "density的值是:　"+scale+" dpValue的值是: "+dpValue);
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * float 类型  sp转换成像素
     */
    public static float spToPx(Context context, float spValue) {
        // Returns an unrounded float and uses Android's sp scaling, which follows the user's
        // font-size setting as well as density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics());
    }
}
