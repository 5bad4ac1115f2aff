/*
 * Hides the soft keyboard by scheduling HideKeyboardTask on a new Timer with zero delay.
 */
package com.quarolin.magicsales.util;

import android.view.View;

import java.util.Timer;

public class KeyboardHider {

    
    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        new Timer().schedule(new HideKeyboardTask(view), 0);
    }
    
}
