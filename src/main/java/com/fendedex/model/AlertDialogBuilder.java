/*
 * Builds and shows a title-less confirm dialog from the fendedex_dialog layout, filling its title,
 * message and two buttons from string resource ids. Each button's click first closes the dialog
 * and then runs the listener the caller gave for it.
 */
package com.fendedex.model;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.fendedex.ffbl.gp.R;

/**
 * A confirm dialog on layout fendedex_dialog; a button click closes the dialog and runs its listener.
 */
public class AlertDialogBuilder {
    private final BaseDialog dialog;

    public AlertDialogBuilder(Activity activity) {
        dialog = new BaseDialog(activity);
        dialog.setContentView(R.layout.fendedex_dialog);
    }

    public void setTitle(int titleId) {
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(titleId);
    }

    public void setMessage(int messageId) {
        ((TextView) dialog.findViewById(R.id.dialog_msg)).setText(messageId);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setButton(R.id.positive_button, textId, listener);
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setButton(R.id.negative_button, textId, listener);
    }

    public void show() {
        dialog.show();
    }

    private void setButton(int buttonId, int textId, View.OnClickListener listener) {
        Button button = dialog.findViewById(buttonId);
        button.setText(textId);
        // The dialog is dismissed before the caller's listener runs, so a listener that opens
        // another dialog or finishes the activity does so after this dialog is gone.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
    }
}
