/*
 * Builds and shows a two-button AlertDialog in one call, taking the title, icon resource, message,
 * button labels and click listeners.
 */
package com.quarolin.magicsales.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogHelper {

    public static void showAlertDialog(Context context, String title, int icon, String message, String positiveButtonText, String negativeButtonText,   
    		DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);  
        builder.setIcon(icon);  
        builder.setTitle(title);  
        builder.setMessage(message);  
        builder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        builder.setNegativeButton(negativeButtonText, negativeButtonClickListener);
        // The dialog shows at once, so this must run on the UI thread with a context that can host
        // windows, such as an Activity.
        builder.create().show();
    }
}
