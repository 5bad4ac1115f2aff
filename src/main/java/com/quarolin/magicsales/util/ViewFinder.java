/*
 * Caches child-view lookups per root view in a SparseArray kept as the root's tag. Repeated
 * requests for the same id skip findViewById.
 */
package com.quarolin.magicsales.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findCachedView(View rootView,
			int resourceId) {
		// The root's tag must be either unset or this cache; any other tag object makes this cast
		// fail.
		SparseArray<View> cache = (SparseArray<View>) rootView.getTag();
		if (cache == null) {
			cache = new SparseArray<View>();
			rootView.setTag(cache);
		}

		View viewCached = cache.get(resourceId);
		if (viewCached == null) {
			viewCached = rootView.findViewById(resourceId);
			cache.put(resourceId, viewCached);
		}

		return (T) viewCached;
	}
}
