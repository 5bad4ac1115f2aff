package com.quarolin.magicsales.activity.office;

/**
 * Scrolls the report activity's scroll view to its bottom when run.
 */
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
        // 130 is View.FOCUS_DOWN
        this.task.activity.scrollView.fullScroll(130);
    }
}
