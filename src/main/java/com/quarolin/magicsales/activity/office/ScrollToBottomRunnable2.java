/*
 * Scrolls the detail screen's scroll view to its bottom, reaching the activity through the
 * ReportLoadTask that posted it.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class ScrollToBottomRunnable2
        implements Runnable
{
    final ReportLoadTask task;
    ScrollToBottomRunnable2(ReportLoadTask task)
    {
        this.task = task;
    }

    public void run()
    {
        this.task.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
