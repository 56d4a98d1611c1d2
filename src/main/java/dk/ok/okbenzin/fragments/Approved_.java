/*
 * Subclass generated by AndroidAnnotations for Approved, and the type actually created by
 * Approved.newInstance. In onCreate it injects helper beans and calls afterInject. After the view
 * is created it looks up the annotated views and attaches the click listeners. It also redeclares
 * each bus handler with @Subscribe and delegates to the parent.
 */
package dk.ok.okbenzin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.CustomApplication_;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler_;
import dk.ok.okbenzin.entities.otto.CancelFailedEvent;
import dk.ok.okbenzin.entities.otto.CancelSuccessEvent;
import dk.ok.okbenzin.entities.otto.ErrorDialogDismissEvent;
import dk.ok.okbenzin.utils.PreferenceHelper_;
import dk.brarono.library.network.events.AuthFailureEvent;
import dk.brarono.library.network.events.DownloadCompletedEvent;
import dk.brarono.library.network.events.DownloadErrorEvent;
import dk.brarono.library.network.events.JsonParseErrorEvent;
import dk.brarono.library.network.events.NoConnectionEvent;
import dk.brarono.library.network.events.ServerErrorEvent;
import dk.brarono.library.network.events.TimeoutEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Approved_
    extends Approved
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Collects view-change listeners registered while this fragment is being created and notifies
     * them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while init_ runs, so the listener registration
        // inside init_ goes to it. The previous notifier is restored afterwards for other
        // components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView has set the content view, so view lookups done too early
     * yield null fields.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to build a view. Only if it returns null is the
        // fragment_approved layout inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_approved, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this fragment as its own view-change listener, which is how onViewChanged
        // later receives the views.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        _inflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        _customApplication = CustomApplication_.getInstance();
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
        // Runs after every injected field above is set, so BaseFragment.afterInject can read
        // _customApplication to get the request handler.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source once the base view setup is
        // done.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Approved_.FragmentBuilder_ builder() {
        return new Approved_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnCancel = ((TextView) hasViews.internalFindViewById(R.id.btnCancel));
        pump = ((TextView) hasViews.internalFindViewById(R.id.pump));
        cancelLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.cancelLayout));
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        btnDone = ((TextView) hasViews.internalFindViewById(R.id.btnDone));
        View view_btnDone = hasViews.internalFindViewById(R.id.btnDone);
        if (view_btnDone!= null) {
            view_btnDone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Approved_.this.onDonePressed();
                }

            });
        }
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        if (view_btnCancel!= null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Approved_.this.onCancelPressed();
                }

            });
        }
    }

    @Override
    @Subscribe
    public void onDownloadError(final DownloadErrorEvent event) {
        super.onDownloadError(event);
    }

    @Override
    @Subscribe
    public void onJsonParseError(final JsonParseErrorEvent event) {
        super.onJsonParseError(event);
    }

    @Override
    @Subscribe
    public void onNoConnection(final NoConnectionEvent event) {
        super.onNoConnection(event);
    }

    @Override
    @Subscribe
    public void onTimeout(final TimeoutEvent event) {
        super.onTimeout(event);
    }

    @Override
    @Subscribe
    public void onServerError(final ServerErrorEvent event) {
        super.onServerError(event);
    }

    @Override
    @Subscribe
    public void onAuthFailure(final AuthFailureEvent event) {
        super.onAuthFailure(event);
    }

    @Override
    @Subscribe
    public void onCancelSuccessful(final CancelSuccessEvent cancelSuccessEvent) {
        super.onCancelSuccessful(cancelSuccessEvent);
    }

    @Override
    @Subscribe
    public void onErrorDialogDismissEvent(final ErrorDialogDismissEvent errorDialogDismissEvent) {
        super.onErrorDialogDismissEvent(errorDialogDismissEvent);
    }

    @Override
    @Subscribe
    public void onDownloadCompleted(final DownloadCompletedEvent event) {
        super.onDownloadCompleted(event);
    }

    @Override
    @Subscribe
    public void onCancelFailed(final CancelFailedEvent cancelFailedEvent) {
        super.onCancelFailed(cancelFailedEvent);
    }

    /**
     * Holds an argument Bundle that starts empty, since Approved takes no arguments, and attaches
     * it to a new Approved_ in build.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public Approved build() {
            Approved_ fragment_ = new Approved_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
