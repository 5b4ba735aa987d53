/*
 * A progress dialog with a transparent window and its own layout in place of the stock progress
 * view; show and dismiss only delegate to ProgressDialog.
 */
package app.status;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.torrinia.statusvideo.R;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        // The window exists once the constructor runs, so the background is set here, before any
        // show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    public void show() {
        super.show();
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this layout replaces the content the base class built.
        setContentView(R.layout.view_progress_dialog);
    }
}
