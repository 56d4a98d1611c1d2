/*
 * Adds setup and view binding around the Stations fragment. In onCreate it fills the injected
 * fields and runs afterInject before Stations' own onCreate runs. In onCreateView it uses the
 * parent's view, or inflates fragment_stations when the parent returns none. Once the view exists,
 * onViewCreated binds the list and two text views, wires the filter click and calls afterViews.
 * Each bus handler is re-declared with @Subscribe and passes its event to Stations unchanged. The
 * builder is the way to get an instance that has an arguments bundle.
 */
package dk.ok.okbenzin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.CustomApplication_;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler_;
import dk.ok.okbenzin.entities.otto.FilterChangedEvent;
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

public final class Stations_
    extends Stations
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; here that is only this fragment, which is told
     * once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this fragment's notifier the current one lets registerOnViewChangedListener in
        // init_ land on it. The previous notifier is restored afterwards so other fragments
        // created later register with their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so Stations already sees its helpers set and
        // afterInject done when its onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Before onCreateView has stored a view this returns null, so any lookup made that early
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the returned view is added to the container by the
            // fragment machinery, not here.
            contentView_ = inflater.inflate(R.layout.fragment_stations, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses getActivity, so the fragment must already be attached when onCreate runs.
        _inflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        _inputManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        _customApplication = CustomApplication_.getInstance();
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on every listener registered in init_, only after the view passed in
        // is in place.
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
        // A missing id leaves the field null, since findViewById returns null rather than
        // throwing.
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        filtersSelected = ((TextView) hasViews.internalFindViewById(R.id.filtersSelected));
        text = ((TextView) hasViews.internalFindViewById(R.id.text));
        {
            View view = hasViews.internalFindViewById(R.id.filtersSelected);
            // The click listener is attached only when the view exists, so a layout without
            // filtersSelected gets no handler and no crash.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onFiltersSelectedLayoutClicked();
                    }

                }
                );
            }
        }
        // Runs last, so afterViews can rely on all three fields and the click listener already
        // being set.
        afterViews();
    }

    @Override
    @Subscribe
    public void onTimeout(TimeoutEvent timeoutEvent) {
        super.onTimeout(timeoutEvent);
    }

    @Override
    @Subscribe
    public void onJsonParseError(JsonParseErrorEvent jsonParseErrorEvent) {
        super.onJsonParseError(jsonParseErrorEvent);
    }

    @Override
    @Subscribe
    public void onServerError(ServerErrorEvent serverErrorEvent) {
        super.onServerError(serverErrorEvent);
    }

    @Override
    @Subscribe
    public void onNoConnection(NoConnectionEvent noConnectionEvent) {
        super.onNoConnection(noConnectionEvent);
    }

    @Override
    @Subscribe
    public void onDownloadError(DownloadErrorEvent downloadErrorEvent) {
        super.onDownloadError(downloadErrorEvent);
    }

    @Override
    @Subscribe
    public void onAuthFailure(AuthFailureEvent authFailureEvent) {
        super.onAuthFailure(authFailureEvent);
    }

    @Override
    @Subscribe
    public void onDownloadCompleted(DownloadCompletedEvent downloadCompletedEvent) {
        super.onDownloadCompleted(downloadCompletedEvent);
    }

    @Override
    @Subscribe
    public void onFilterChanged(FilterChangedEvent filterChangedEvent) {
        super.onFilterChanged(filterChangedEvent);
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        /**
         * Starts with an empty Bundle, so build always gives a Stations_ whose getArguments is
         * non-null.
         */
        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public Stations build() {
            Stations_ fragment_ = new Stations_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
