/*
 * Waits 300 ms on its own thread, then finishes the activity held by the given
 * PublishResultHandler, which starts it after hiding the keyboard on a successful publish.
 */
package com.quarolin.magicsales.activity.home;

class FinishActivityAfterSuccessThread extends Thread {
    final PublishResultHandler handler;

    FinishActivityAfterSuccessThread(PublishResultHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300L);
            this.handler.activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
