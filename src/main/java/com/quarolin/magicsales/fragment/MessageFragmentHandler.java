/*
 * A Handler subclass that only keeps a reference to its MessageFragment and overrides no message
 * handling.
 */
package com.quarolin.magicsales.fragment;

import android.os.Handler;

/**
 * MessageFragment 的 Handler，持有所属的 fragment
 */
class MessageFragmentHandler extends Handler {
    final MessageFragment fragment;

    MessageFragmentHandler(MessageFragment fragment) {
        this.fragment = fragment;
    }
}
