/*
 * Subclass of ChooseWash that wires up its annotations. onCreate injects the inflater,
 * application, analytics handler and preference helper and calls afterInject. onCreateView
 * inflates the fragment_choose_pump layout, and onViewCreated binds list, name and image and then
 * calls afterViews. Bus error handlers are redeclared with @Subscribe and only delegate to the
 * inherited ones, and FragmentBuilder_ creates instances with an empty argument bundle.
 */
package dk.ok.okbenzin.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.CustomApplication_;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler_;
import dk.ok.okbenzin.utils.PreferenceHelper_;
import dk.brarono.library.network.events.AuthFailureEvent;
import dk.brarono.library.network.events.DownloadErrorEvent;
import dk.brarono.library.network.events.JsonParseErrorEvent;
import dk.brarono.library.network.events.NoConnectionEvent;
import dk.brarono.library.network.events.ServerErrorEvent;
import dk.brarono.library.network.events.TimeoutEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseWash_
    extends ChooseWash
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its view listener once init_ has registered it; notifying it calls
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers the listener on whichever notifier is current, so this fragment's own
        // notifier is installed first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Before onCreateView there is no root view, so the lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Fallback when the superclass returns no view; passing false leaves attaching to the
        // fragment framework.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_choose_pump, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        _inflater = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE));
        _inflater = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE));
        _customApplication = CustomApplication_.getInstance();
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
        // Called last, so the injected fields are already set.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view hierarchy exists.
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
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        // Runs after list is assigned, since afterViews configures it.
        afterViews();
    }

    @Subscribe
    @Override
    public void onDownloadError(DownloadErrorEvent downloadErrorEvent) {
        super.onDownloadError(downloadErrorEvent);
    }

    @Subscribe
    @Override
    public void onTimeout(TimeoutEvent timeoutEvent) {
        super.onTimeout(timeoutEvent);
    }

    @Subscribe
    @Override
    public void onNoConnection(NoConnectionEvent noConnectionEvent) {
        super.onNoConnection(noConnectionEvent);
    }

    @Subscribe
    @Override
    public void onAuthFailure(AuthFailureEvent authFailureEvent) {
        super.onAuthFailure(authFailureEvent);
    }

    @Subscribe
    @Override
    public void onJsonParseError(JsonParseErrorEvent jsonParseErrorEvent) {
        super.onJsonParseError(jsonParseErrorEvent);
    }

    @Subscribe
    @Override
    public void onServerError(ServerErrorEvent serverErrorEvent) {
        super.onServerError(serverErrorEvent);
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        /**
         * Private, so instances come only from builder().
         */
        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public ChooseWash build() {
            ChooseWash_ fragment_ = new ChooseWash_();
            // newInstance in ChooseWash overwrites this empty bundle with the station bundle.
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
