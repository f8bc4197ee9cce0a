/*
 * Clears a fragment flag when the dialog button is pressed. onClick reads only target, which is
 * always cast to MessagesFragment whatever kind holds.
 */
package app.recover.handlers;

import android.content.DialogInterface;

import app.deleted.fragments.MessagesFragment;

/**
 * Negative button of the chats' delete dialog (kind 1): clears the fragment's isPaused guard so
 * the delete button can open the dialog again.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MessagesFragment fragment = (MessagesFragment) this.target;
        // Resetting the flag is its only work; the dialog itself is dismissed by AlertDialog as
        // with any button.
        fragment.isPaused = false;
    }
}
