/*
 * Adds drag, pinch zoom, double tap, long press and fling to an ImageView by switching it to
 * matrix scaling and driving its image matrix. The matrix given to the view is baseMatrix, the
 * fit-center placement rebuilt by updateBaseMatrix when the drawable or layout changes, followed
 * by suppMatrix, the user's zoom and pan. onTouch passes every event to a GestureDetector and to a
 * scale/drag detector that has this object as its callback. Each change to suppMatrix goes through
 * checkAndDisplayMatrix, which pulls the image back into the view before showing it.
 * PhotoZoomRunnable and PhotoFlingRunnable animate through postScale and postTranslate.
 */
package com.quarolin.magicsales.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * 让一个ImageView的图片可以拖动、两指缩放、双击放大和快速滑动。
 * 图片先按 FIT_CENTER 放进视图（baseMatrix），用户的缩放平移记在 suppMatrix，两者相乘即显示的矩阵。
 */
public class PhotoAttacher implements View.OnTouchListener, GestureCallback,
		ViewTreeObserver.OnGlobalLayoutListener {

	/** 点中图片的回调，位置为在图片上的比例 */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	/** 点中视图（图片以外也算）的回调 */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	/**
	 * Length in milliseconds of a PhotoZoomRunnable animation; package-private so the runnable can
	 * read it.
	 */
	static final int ZOOM_DURATION = 200;

	/**
	 * Which horizontal edge of the image lines up with the view, set by checkMatrixBounds and read
	 * by onDrag to decide when the parent may take over the drag.
	 */
	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	/**
	 * Scales refer to suppMatrix only, so 1.0 is the fit-center size; setScale ignores targets
	 * outside minScale to maxScale.
	 */
	private float minScale = 1.0f;
	private float midScale = 1.75f;
	private float maxScale = 3.0f;

	private ImageView imageView;
	private GestureDetector gestureDetector;
	private TouchDetector scaleDragDetector;

	private final Matrix baseMatrix = new Matrix();
	/**
	 * Reused buffer returned by getDrawMatrix, so callers share one instance that the next call
	 * overwrites.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Reused by getDisplayRect and returned to callers, so its values change on the next call.
	 */
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private OnPhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;
	private View.OnLongClickListener longClickListener;

	/**
	 * View bounds from the last handled layout; they start at 0, so the first layout with real
	 * bounds triggers a rebuild.
	 */
	private int ivTop, ivRight, ivBottom, ivLeft;
	/**
	 * Kept so that a new ACTION_DOWN can stop a running fling.
	 */
	private PhotoFlingRunnable currentFlingRunnable;
	private int scrollEdge = EDGE_BOTH;

	public PhotoAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		ViewTreeObserver observer = imageView.getViewTreeObserver();
		if (observer != null) {
			observer.addOnGlobalLayoutListener(this);
		}
		// 离开窗口时注销布局监听，重新进入窗口时再注册
		imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				ViewTreeObserver vto = v.getViewTreeObserver();
				// Removing before adding keeps repeated attach events from registering the
				// listener twice.
				vto.removeGlobalOnLayoutListener(PhotoAttacher.this);
				vto.addOnGlobalLayoutListener(PhotoAttacher.this);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				v.getViewTreeObserver().removeGlobalOnLayoutListener(PhotoAttacher.this);
			}
		});
		// 矩阵方式显示
		imageView.setScaleType(ScaleType.MATRIX);

		scaleDragDetector = GestureDetectorFactory.create(imageView.getContext(), this);
		gestureDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public void onLongPress(MotionEvent e) {
						if (longClickListener != null) {
							longClickListener.onLongClick(getImageView());
						}
					}
				});
		gestureDetector.setOnDoubleTapListener(new PhotoTapListener(this));
		// If the view has not been measured yet, baseMatrix stays identity until a layout change
		// or a later update fits the image.
		update();
	}

	public ImageView getImageView() {
		return imageView;
	}

	public float getMinimumScale() {
		return minScale;
	}

	public float getMediumScale() {
		return midScale;
	}

	public float getMaximumScale() {
		return maxScale;
	}

	/**
	 * Length of the matrix's first column, which is the scale even if the matrix were rotated;
	 * suppMatrix scaled by 2 gives scaleX 2, skewY 0, result 2.
	 */
	public float getScale() {
		suppMatrix.getValues(matrixValues);
		float scaleX = matrixValues[Matrix.MSCALE_X];
		float skewY = matrixValues[Matrix.MSKEW_Y];
		return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
	}

	public OnPhotoTapListener getOnPhotoTapListener() {
		return photoTapListener;
	}

	public OnViewTapListener getOnViewTapListener() {
		return viewTapListener;
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	/**
	 * 图片当前显示的区域（视图坐标）
	 */
	public RectF getDisplayRect() {
		// Correcting first makes the rect match the position the next display will use; returns
		// null when there is no drawable.
		checkMatrixBounds();
		return getDisplayRect(getDrawMatrix());
	}

	/**
	 * Without animation, setScale replaces suppMatrix entirely, so any earlier pan is dropped and
	 * only the new scale about the focal point remains.
	 */
	public void setScale(float scale, float focalX, float focalY, boolean animate) {
		if (scale < minScale || scale > maxScale) {
			return;
		}
		if (animate) {
			imageView.post(new PhotoZoomRunnable(this, getScale(), scale, focalX, focalY));
		} else {
			suppMatrix.setScale(scale, scale, focalX, focalY);
			checkAndDisplayMatrix();
		}
	}

	/**
	 * 缩放动画的一步：在焦点处把缩放乘上 deltaScale
	 */
	void postScale(float deltaScale, float focalX, float focalY) {
		suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
		checkAndDisplayMatrix();
	}

	/**
	 * 快速滑动的一步：平移
	 */
	void postTranslate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
	}

	/**
	 * 换了图片或视图大小后，按新尺寸重算并复位缩放
	 */
	public void update() {
		Drawable d = imageView.getDrawable();
		updateBaseMatrix(d);
	}

	@Override
	public void onGlobalLayout() {
		// 视图位置或大小变了才重算
		int top = imageView.getTop();
		int right = imageView.getRight();
		int bottom = imageView.getBottom();
		int left = imageView.getLeft();
		if (top != ivTop || bottom != ivBottom || left != ivLeft || right != ivRight) {
			// updateBaseMatrix also resets suppMatrix, so any change in position or size drops the
			// user's zoom.
			updateBaseMatrix(imageView.getDrawable());
			ivTop = top;
			ivRight = right;
			ivBottom = bottom;
			ivLeft = left;
		}
	}

	@Override
	public void onDrag(float dx, float dy) {
		// Ignored during a pinch so two fingers don't also pan the image.
		if (scaleDragDetector.isScaling()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();

		// 拖到图片边缘时让外层（ViewPager）接手，翻到下一张
		ViewParent parent = imageView.getParent();
		if (parent != null) {
			// scrollEdge now reflects the corrected position. The parent may intercept when the
			// image fits the width, or when its left edge is aligned and the finger moves right by
			// at least 1px, or when its right edge is aligned and the finger moves left.
			if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f)
					|| (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		// A new scroller from the shared ScrollerHolder strategy is made for each fling;
		// velocities are truncated to whole pixels per second.
		currentFlingRunnable = new PhotoFlingRunnable(this,
				ScrollerHolder.getInstance().createScroller(imageView.getContext()));
		currentFlingRunnable.fling(getViewWidth(), getViewHeight(), (int) velocityX,
				(int) velocityY);
		imageView.post(currentFlingRunnable);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Growing is allowed only while below maxScale, but shrinking is always allowed, so a
		// pinch can go below minScale until ACTION_UP snaps it back.
		if (getScale() < maxScale || scaleFactor < 1f) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean handled = false;
		// With no drawable nothing is handled and false is returned.
		if (imageView.getDrawable() != null) {
			ViewParent parent = v.getParent();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 先由图片处理，外层不拦截
				if (parent != null) {
					// Keeps a parent such as a pager from taking the gesture; onDrag allows it
					// again at an image edge.
					parent.requestDisallowInterceptTouchEvent(true);
				}
				// A finger touching down stops any fling in progress.
				cancelFling();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// 缩得比最小还小时弹回
				if (getScale() < minScale) {
					RectF rect = getDisplayRect();
					if (rect != null) {
						// Animates back to minScale about the centre of the image as it is shown
						// now.
						v.post(new PhotoZoomRunnable(this, getScale(), minScale, rect.centerX(),
								rect.centerY()));
						handled = true;
					}
				}
				break;
			default:
			}
			// Both detectors see every event; the event counts as handled if either one consumes
			// it.
			if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
				handled = true;
			}
			if (scaleDragDetector != null && scaleDragDetector.onTouchEvent(ev)) {
				handled = true;
			}
		}
		return handled;
	}

	private void cancelFling() {
		if (currentFlingRunnable != null) {
			currentFlingRunnable.cancelFling();
			currentFlingRunnable = null;
		}
	}

	Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		// postConcat applies suppMatrix after baseMatrix, so the focal points and offsets given to
		// suppMatrix are in view coordinates.
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private void checkAndDisplayMatrix() {
		// Nothing is shown when there is no drawable.
		if (checkMatrixBounds()) {
			imageView.setImageMatrix(getDrawMatrix());
		}
	}

	/**
	 * 图片小于视图时居中，大于视图时不留空边；同时记下图片贴着哪一边
	 */
	private boolean checkMatrixBounds() {
		RectF rect = getDisplayRect(getDrawMatrix());
		if (rect == null) {
			return false;
		}
		float height = rect.height(), width = rect.width();
		float deltaX = 0, deltaY = 0;

		int viewHeight = getViewHeight();
		if (height <= viewHeight) {
			// A short image is centred: view height 1000, image height 600 with top 100 gives
			// deltaY = 200 - 100 = 100, moving its top to 200.
			deltaY = (viewHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			// A tall image may not leave a gap at the top or the bottom; it is shifted just enough
			// to close it.
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}

		int viewWidth = getViewWidth();
		if (width <= viewWidth) {
			deltaX = (viewWidth - width) / 2 - rect.left;
			scrollEdge = EDGE_BOTH;
		} else if (rect.left > 0) {
			scrollEdge = EDGE_LEFT;
			deltaX = -rect.left;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		// The correction goes into suppMatrix only; callers that want it on screen still call
		// setImageMatrix.
		suppMatrix.postTranslate(deltaX, deltaY);
		return true;
	}

	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Mapping the intrinsic bounds through the matrix gives where the image lands in the view.
		matrix.mapRect(displayRect);
		return displayRect;
	}

	/**
	 * 按 FIT_CENTER 把图片放进视图，用户的缩放复位
	 */
	private void updateBaseMatrix(Drawable d) {
		// A null drawable leaves both matrices and the user's zoom unchanged.
		if (d == null) {
			return;
		}
		float viewWidth = getViewWidth();
		float viewHeight = getViewHeight();
		int drawableWidth = d.getIntrinsicWidth();
		int drawableHeight = d.getIntrinsicHeight();

		baseMatrix.reset();
		// With any size zero, baseMatrix stays identity. Example: a 2000x1000 image in a 1000x1000
		// view scales by 0.5 to 1000x500 and sits 250px down.
		if (drawableWidth > 0 && drawableHeight > 0 && viewWidth > 0 && viewHeight > 0) {
			RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		suppMatrix.reset();
		imageView.setImageMatrix(getDrawMatrix());
		// Mostly refreshes scrollEdge for the new layout; any shift it adds to suppMatrix shows on
		// the next checkAndDisplayMatrix.
		checkMatrixBounds();
	}

	/**
	 * Content size without padding, used for bounds checks and fling limits.
	 */
	int getViewWidth() {
		return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
	}

	int getViewHeight() {
		return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
	}

}
