/*
 * Shows a full-screen welcome dialog that cannot be cancelled and has a transparent window,
 * offering a way to create a card or to close it. A background tap, the cancel button or onCancel
 * dismisses it and posts ErrorDialogDismissEvent. The create-card button dismisses it and posts
 * CreateCardEvent instead.
 */
package dk.ok.okbenzin.fragments.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.Window;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.otto.CreateCardEvent;
import dk.ok.okbenzin.entities.otto.ErrorDialogDismissEvent;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_dialog_welcome)
public class WelcomeDialog
    extends DialogFragment
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.getAttributes();
        // A transparent background plus a window that matches the parent lets the layout cover the
        // whole screen with no dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static WelcomeDialog newInstance() {
        return WelcomeDialog_.builder().build();
    }

    @Click(R.id.main)
    void onClickBackground() {
        dismiss();
        BusProvider.getInstance().post(new ErrorDialogDismissEvent());
    }

    @Click(R.id.btnCancel)
    void onClickDismiss() {
        onClickBackground();
    }

    @Click(R.id.createCard)
    protected void onCreateCardClicked() {
        dismiss();
        // Only CreateCardEvent is posted here, so dismiss subscribers are not told when the user
        // picks create-card.
        BusProvider.getInstance().post(new CreateCardEvent());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onClickBackground();
    }

}
