/*
 * Builds an alert dialog with a title, a message, an inflated custom layout, and OK and Cancel
 * buttons that forward to a listener.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class DialogHelper {
    public static AlertDialog create(Context context, int layout, String title, String message,
                                     final DialogActionListener listener) {
        // The layout is inflated with no parent, so its root layout parameters are not applied.
        // The listener is called only when a button is pressed, and it receives the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(LayoutInflater.from(context).inflate(layout, null))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPositive(dialog))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onNegative(dialog))
                .create();
    }

    public interface DialogActionListener {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);
    }
}
