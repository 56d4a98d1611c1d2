/*
 * Backs the error dialog. It inflates R.layout.fragment_dialog_error unless ErrorDialog supplies
 * its own view. After the view is created it binds image, message and btnCancel and wires two
 * clicks: the R.id.main area to onClickBackground and the cancel button to onClickDismiss. Binding
 * runs from onViewCreated through a notifier that this instance owns and registers into during
 * onCreate, so the fields are null before the view exists.
 */
package dk.ok.okbenzin.fragments.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import dk.brarono.library.network.BusProvider;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.otto.ErrorDialogDismissEvent;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects beans and binds views for ErrorDialog. Create it through builder(), never
 * directly.
 */
public final class ErrorDialog_
    extends ErrorDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers into it, and restores the previous
        // notifier once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches only the dialog's content view and returns null before onCreateView has run.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The error layout is inflated only when ErrorDialog returns no view of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dialog_error, container, false);
        }
        return contentView_;
    }

    /**
     * Only registers for view binding; this dialog injects no fields.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the layout.
        image = ((TextView) hasViews.internalFindViewById(R.id.image));
        message = ((TextView) hasViews.internalFindViewById(R.id.message));
        btnCancel = ((ImageView) hasViews.internalFindViewById(R.id.btnCancel));
        {
            View view = hasViews.internalFindViewById(R.id.main);
            // A missing view is skipped rather than causing a failure, so a layout without
            // R.id.main simply has no background click.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ErrorDialog_.this.onClickBackground();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnCancel);
            // The same view stored in btnCancel above also gets its own click listener here.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ErrorDialog_.this.onClickDismiss();
                    }
                });
            }
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Returns a new ErrorDialog_, typed as ErrorDialog, with an empty argument Bundle.
         */
        public ErrorDialog build() {
            ErrorDialog_ fragment_ = new ErrorDialog_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
