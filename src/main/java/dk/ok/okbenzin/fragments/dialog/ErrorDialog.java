/*
 * Shows a full-screen dialog that cannot be cancelled, with a message and either a success icon or
 * an error title, chosen by type. newInstance stores the type and message in the arguments,
 * onCreate reads them back, and onResume fills the views. Every way out (a background tap, the
 * cancel button or onCancel) dismisses the dialog and posts an ErrorDialogDismissEvent that
 * carries the type.
 */
package dk.ok.okbenzin.fragments.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.otto.ErrorDialogDismissEvent;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dialog_error)
public class ErrorDialog
    extends DialogFragment
{

    public static final int TYPE_CONFIRMATION = 1;
    public static final int TYPE_ERROR = 2;

    @ViewById(R.id.image)
    protected TextView image;
    @ViewById(R.id.message)
    protected TextView message;
    @ViewById(R.id.btnCancel)
    protected ImageView btnCancel;

    private String _message;
    /**
     * The default is overwritten in onCreate. With the one-argument newInstance the "type" key is
     * absent, so getInt gives 0. Since 0 is not TYPE_CONFIRMATION, the error title is shown.
     */
    private int _type = TYPE_ERROR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _type = getArguments().getInt("type");
        _message = getArguments().getString("message");
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.getAttributes();
        // A transparent window background, together with a layout that matches the parent, lets
        // the dialog layout fill the screen with no frame around it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, type 1 sets the success drawable as the background. Type 2, or 0 when no
        // type was given, sets the error title text instead.
        if (_type == TYPE_CONFIRMATION) {
            image.setBackgroundResource(R.drawable.succes_icon);
        } else {
            image.setText(R.string.approved_dialog_error_title);
        }
        message.setText(_message);
    }

    public static ErrorDialog newInstance(String message) {
        ErrorDialog f = ErrorDialog_.builder().build();

        Bundle args = new Bundle();
        args.putString("message", message);
        f.setArguments(args);

        return f;
    }

    public static ErrorDialog newInstance(int type, String message) {
        ErrorDialog f = ErrorDialog_.builder().build();

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("message", message);
        f.setArguments(args);

        return f;
    }

    @Click(R.id.main)
    void onClickBackground() {
        dismiss();
        // The type is posted after dismissing, so subscribers can tell a closed confirmation from
        // a closed error.
        BusProvider.getInstance().post(new ErrorDialogDismissEvent(_type));
    }

    @Click(R.id.btnCancel)
    void onClickDismiss() {
        onClickBackground();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onClickBackground();
    }

}
