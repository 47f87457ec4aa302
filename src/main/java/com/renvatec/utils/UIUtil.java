/*
 * Builds the app's short toasts and its AlertDialog message and confirmation boxes. Each dialog
 * method fills an AlertDialog.Builder and hands it to setTitle, which adds a title unless the
 * resource is R.string.empty_string. The dialog is then shown at once. The shorter confirmation
 * overload forwards to the longer one with that empty title. Nothing is kept between calls.
 */
package com.renvatec.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvatec.R;

/**
 * The app's toasts and message dialogs. A title or button given as R.string.empty_string is left out.
 */
public class UIUtil {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A message from the server (msgRes) with its detail, closed with OK. */
    public static void showNotifyMessageServer(Context context, int titleRes, int msgRes, boolean cancelable, String detail) {
        // The server message and the detail text are joined by a line break. The OK button has no
        // listener, so pressing it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(context.getString(msgRes) + "\n" + detail)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null);
        setTitle(context, builder, titleRes);
        builder.show();
    }

    public static void showConfirmationDialogCustomBtnText(Context context, DialogInterface.OnClickListener positive,
                                                           DialogInterface.OnClickListener negative, int posBtnRes,
                                                           int negBtnRes, int msgRes, boolean cancelable, String message) {
        // Passes R.string.empty_string as the title, so the dialog is shown without one.
        showConfirmationDialogCustomBtnText(context, positive, negative, posBtnRes, negBtnRes, msgRes,
                R.string.empty_string, cancelable, message);
    }

    /** A question with a positive and, unless it has no text, a negative button; message wins over msgRes. */
    public static void showConfirmationDialogCustomBtnText(Context context, DialogInterface.OnClickListener positive,
                                                           DialogInterface.OnClickListener negative, int posBtnRes,
                                                           int negBtnRes, int msgRes, int titleRes,
                                                           boolean cancelable, String message) {
        // A non-null message is shown as given and msgRes is then not read; with a null message
        // the resource text is used instead.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message != null ? message : context.getString(msgRes))
                .setCancelable(cancelable)
                .setPositiveButton(posBtnRes, positive);
        // Passing R.string.empty_string as negBtnRes is how a caller gets a dialog with the
        // positive button alone.
        if (negBtnRes != R.string.empty_string) {
            builder.setNegativeButton(negBtnRes, negative);
        }
        setTitle(context, builder, titleRes);
        builder.show();
    }

    private static void setTitle(Context context, AlertDialog.Builder builder, int titleRes) {
        if (titleRes != R.string.empty_string) {
            builder.setTitle(context.getString(titleRes));
        }
    }
}
