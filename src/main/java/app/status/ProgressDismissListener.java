/*
 * Dialog button handler that dismisses the dialog, whichever button is pressed.
 */
package app.status;

import android.content.DialogInterface;

public final class ProgressDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
