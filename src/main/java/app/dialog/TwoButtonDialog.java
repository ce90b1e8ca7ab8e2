/*
 * A dialog with a title and two buttons: callers set the public text and listener fields, then
 * show it, and each button click calls its own listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zennoren.ralravio.R;

/** A message with a negative and a positive button, each calling its listener. */
public class TwoButtonDialog extends Dialog {
    public String titleText;
    public String negativeText;
    public String positiveText;
    public NegativeClickListener negativeListener;
    public PositiveClickListener positiveListener;

    /**
     * All fields start null; onCreate reads them at the first show only, so they must be set
     * before show, and later changes never reach the views.
     */
    public TwoButtonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_button);
        ((TextView) findViewById(R.id.tv_title)).setText(titleText);
        Button negative = findViewById(R.id.btn_negative);
        negative.setText(negativeText);
        // A null listener makes this click throw NullPointerException; the click alone does not
        // dismiss the dialog.
        negative.setOnClickListener(view -> negativeListener.onClick());
        Button positive = findViewById(R.id.btn_positive);
        positive.setText(positiveText);
        positive.setOnClickListener(view -> positiveListener.onClick());
    }

    public interface NegativeClickListener {
        void onClick();
    }

    public interface PositiveClickListener {
        void onClick();
    }
}
