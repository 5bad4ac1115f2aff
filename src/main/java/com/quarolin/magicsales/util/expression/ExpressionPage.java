/*
 * Mutable holder for one emoji page: its indicator image, its parallel name and image arrays, and
 * its grid.
 */
package com.quarolin.magicsales.util.expression;

import android.widget.GridView;
import android.widget.ImageView;

/**
 * 表情页。
 * 
 * 
 */
public class ExpressionPage {
	public ImageView PageImageView;
	public String[] ExpressionImageNames;
	public int[] ExpressionImages;
	public GridView GView;
}
