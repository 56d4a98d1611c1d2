/*
 * Subclass of StationDetails that does the wiring its annotations ask for: it injects the inflater
 * and helper beans in onCreate, inflates the station details layout and, once the view exists,
 * binds every view field and the three button click handlers. Binding goes through a notifier:
 * init_ registers this fragment as a listener during onCreate, and onViewCreated fires it, so view
 * fields are null until then. It also re-declares the base class's network error handlers with
 * @Subscribe, and offers a builder that is the only way to create an instance.
 */
package dk.ok.okbenzin.fragments;

import android.os.Bundle;
import android.view.View;

import dk.ok.okbenzin.CustomApplication_;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler_;
import dk.ok.okbenzin.utils.PreferenceHelper_;

public final class StationDetails_
    extends StationDetails
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-fragment notifier; listeners registered during init_ land here and are told once the
     * view is created.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own while init_ runs, then
        // restored, so registrations from nested setup go to the right fragment.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public android.view.View findViewById(int id) {
        // Before onCreateView, or after it returned no view, there is nothing to search, so every
        // lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the fragment's own layout when the base returns no view; attachToRoot is
            // false because the fragment manager adds the view to the container.
            contentView_ = inflater.inflate(R.layout.fragment_station_details, container, false);
        }
        return contentView_;
    }

    private void init_(android.os.Bundle savedInstanceState) {
        // Registers with the notifier swapped in by onCreate, so onViewChanged runs from this
        // fragment's onViewCreated.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        _inflater = ((android.view.LayoutInflater) getActivity().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE));
        _inflater = ((android.view.LayoutInflater) getActivity().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE));
        _customApplication = CustomApplication_.getInstance();
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        // Runs only after all injected fields above are set.
        afterInject();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that contentView_ exists, so the lookups there can find the
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StationDetails_.FragmentBuilder_ builder() {
        return new StationDetails_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Every annotated view field is assigned here; a missing id leaves its field null instead
        // of throwing.
        washLayout = ((android.widget.LinearLayout) hasViews.internalFindViewById(R.id.washLayout));
        btnFillup = ((android.widget.TextView) hasViews.internalFindViewById(R.id.btnFillup));
        washContent = ((android.widget.LinearLayout) hasViews.internalFindViewById(R.id.washContent));
        btnWash = ((android.widget.TextView) hasViews.internalFindViewById(R.id.btnWash));
        city = ((android.widget.TextView) hasViews.internalFindViewById(R.id.city));
        facilityDetails = ((dk.ok.okbenzin.widgets.FacilityDetails) hasViews.internalFindViewById(R.id.facilityDetails));
        btnCall = ((android.widget.TextView) hasViews.internalFindViewById(R.id.btnCall));
        mapLayout = ((android.widget.FrameLayout) hasViews.internalFindViewById(R.id.mapLayout));
        stationName = ((android.widget.TextView) hasViews.internalFindViewById(R.id.stationName));
        address = ((android.widget.TextView) hasViews.internalFindViewById(R.id.address));
        mapView = ((com.google.android.gms.maps.MapView) hasViews.internalFindViewById(R.id.mapView));
        // Each click listener is attached only if its view exists, and forwards to the matching
        // @Click method.
        View view_btnCall = hasViews.internalFindViewById(R.id.btnCall);
        if (view_btnCall!= null) {
            view_btnCall.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    StationDetails_.this.onCallClicked();
                }

            }
            );
        }
        View view_btnFillup = hasViews.internalFindViewById(R.id.btnFillup);
        if (view_btnFillup!= null) {
            view_btnFillup.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    StationDetails_.this.onFillUpClicked();
                }

            }
            );
        }
        View view_btnWash = hasViews.internalFindViewById(R.id.btnWash);
        if (view_btnWash!= null) {
            view_btnWash.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    StationDetails_.this.onWashClicked();
                }

            }
            );
        }
    }

    @com.squareup.otto.Subscribe
    @Override
    public void onAuthFailure(dk.brarono.library.network.events.AuthFailureEvent authFailureEvent) {
        super.onAuthFailure(authFailureEvent);
    }

    @com.squareup.otto.Subscribe
    @Override
    public void onTimeout(dk.brarono.library.network.events.TimeoutEvent timeoutEvent) {
        super.onTimeout(timeoutEvent);
    }

    @com.squareup.otto.Subscribe
    @Override
    public void onDownloadError(dk.brarono.library.network.events.DownloadErrorEvent downloadErrorEvent) {
        super.onDownloadError(downloadErrorEvent);
    }

    @com.squareup.otto.Subscribe
    @Override
    public void onJsonParseError(dk.brarono.library.network.events.JsonParseErrorEvent jsonParseErrorEvent) {
        super.onJsonParseError(jsonParseErrorEvent);
    }

    @com.squareup.otto.Subscribe
    @Override
    public void onServerError(dk.brarono.library.network.events.ServerErrorEvent serverErrorEvent) {
        super.onServerError(serverErrorEvent);
    }

    @com.squareup.otto.Subscribe
    @Override
    public void onNoConnection(dk.brarono.library.network.events.NoConnectionEvent noConnectionEvent) {
        super.onNoConnection(noConnectionEvent);
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        /**
         * Private, so builder() is the only way to get one.
         */
        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public StationDetails build() {
            // Arguments are the empty Bundle from the constructor; callers such as newInstance
            // replace them before use.
            StationDetails_ fragment_ = new StationDetails_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
