/*
 * Holds the crop rectangle in bitmap pixel coordinates and edits it from touches that
 * CropImageView has already mapped into those coordinates. startDrag picks a mode from where the
 * touch lands, dragTo applies each move's delta under that mode, and endDrag stops. The same rect
 * is what CropHelper cuts and what the view draws through getCropRect.
 */
package com.quarolin.magicsales.view.cropview;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 裁剪框。位置记在图片像素坐标里，拖框内移动，拖边或角拉伸，不出图片，不小于最小边长。
 */
public class CropFrame {
	/**
	 * Bit flags: one horizontal and one vertical edge combine for a corner, e.g. LEFT | TOP = 10;
	 * MOVE is never combined.
	 */
	private static final int NONE = 0;
	private static final int MOVE = 1;
	private static final int LEFT = 2;
	private static final int RIGHT = 4;
	private static final int TOP = 8;
	private static final int BOTTOM = 16;

	private final CropImageView view;
	// 图片坐标
	final RectF rect;
	private final RectF bounds;
	private final float minSize;
	private int mode = NONE;
	private float lastX, lastY;

	CropFrame(CropImageView view, RectF rect, int imageWidth, int imageHeight) {
		this.view = view;
		this.rect = rect;
		this.bounds = new RectF(0, 0, imageWidth, imageHeight);
		// The smallest side is a tenth of the shorter image side, e.g. 80 px for a 1000 × 800
		// image.
		this.minSize = Math.min(imageWidth, imageHeight) / 10f;
	}

	/**
	 * 裁剪框在视图上的位置
	 */
	public Rect getCropRect() {
		RectF mapped = new RectF(rect);
		// The view's display matrix turns image pixels into view coordinates.
		view.getDisplayMatrix().mapRect(mapped);
		return new Rect(Math.round(mapped.left), Math.round(mapped.top), Math.round(mapped.right),
				Math.round(mapped.bottom));
	}

	/**
	 * 裁剪框在图片上的位置（像素）
	 */
	Rect getImageRect() {
		return new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
				Math.round(rect.bottom));
	}

	void startDrag(float x, float y, float slop) {
		mode = NONE;
		// slop widens each edge's hit band on both sides and lets a touch slightly outside the
		// frame still grab it.
		boolean inY = y >= rect.top - slop && y <= rect.bottom + slop;
		boolean inX = x >= rect.left - slop && x <= rect.right + slop;
		// Left is tested before right, so a touch near both edges of a narrow frame grabs the left
		// one; likewise top before bottom.
		if (inY && Math.abs(x - rect.left) < slop) {
			mode |= LEFT;
		} else if (inY && Math.abs(x - rect.right) < slop) {
			mode |= RIGHT;
		}
		if (inX && Math.abs(y - rect.top) < slop) {
			mode |= TOP;
		} else if (inX && Math.abs(y - rect.bottom) < slop) {
			mode |= BOTTOM;
		}
		// MOVE is chosen only when no edge was hit and the point lies inside the frame.
		if (mode == NONE && rect.contains(x, y)) {
			mode = MOVE;
		}
		lastX = x;
		lastY = y;
	}

	void dragTo(float x, float y) {
		float dx = x - lastX;
		float dy = y - lastY;
		lastX = x;
		lastY = y;
		if (mode == MOVE) {
			// The delta is clamped so the whole frame stays inside the image, e.g. rect.left 10
			// with dx -30 moves by -10.
			dx = Math.max(bounds.left - rect.left, Math.min(bounds.right - rect.right, dx));
			dy = Math.max(bounds.top - rect.top, Math.min(bounds.bottom - rect.bottom, dy));
			rect.offset(dx, dy);
			return;
		}
		if ((mode & LEFT) != 0) {
			// Each edge stays inside the image and at least minSize from the opposite edge.
			rect.left = Math.max(bounds.left, Math.min(rect.right - minSize, rect.left + dx));
		}
		if ((mode & RIGHT) != 0) {
			rect.right = Math.min(bounds.right, Math.max(rect.left + minSize, rect.right + dx));
		}
		if ((mode & TOP) != 0) {
			rect.top = Math.max(bounds.top, Math.min(rect.bottom - minSize, rect.top + dy));
		}
		if ((mode & BOTTOM) != 0) {
			rect.bottom = Math.min(bounds.bottom, Math.max(rect.top + minSize, rect.bottom + dy));
		}
	}

	void endDrag() {
		mode = NONE;
	}
}
