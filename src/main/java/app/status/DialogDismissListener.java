/*
 * Button handler that only dismisses its dialog, whichever button fired.
 */
package app.status;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
