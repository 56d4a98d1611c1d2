/*
 * Connects the Receipts fragment to its dependencies, its fragment_receipts layout and the Otto
 * bus. onCreate temporarily makes this fragment's OnViewChangedNotifier current so init_ can
 * register on it, assign the analytics, inflater, application and preference fields and call
 * afterInject. After onCreateView returns the layout, onViewCreated fires the notifier;
 * onViewChanged then binds the text view and the receipts RecyclerView and calls afterViews. A
 * download-completed handler and six network-error handlers pass their events straight to
 * Receipts.
 */
package dk.ok.okbenzin.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.otto.Subscribe;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.network.BusProvider;
import dk.brarono.library.network.RequestHandler;
import dk.brarono.library.network.events.AuthFailureEvent;
import dk.brarono.library.network.events.DownloadCompletedEvent;
import dk.brarono.library.network.events.DownloadErrorEvent;
import dk.brarono.library.network.events.JsonParseErrorEvent;
import dk.brarono.library.network.events.NoConnectionEvent;
import dk.brarono.library.network.events.ServerErrorEvent;
import dk.brarono.library.network.events.TimeoutEvent;
import dk.ok.okbenzin.CustomApplication;
import dk.ok.okbenzin.CustomApplication_;
import dk.ok.okbenzin.PayGasActivity;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler;
import dk.ok.okbenzin.analytics.GAHandler_;
import dk.ok.okbenzin.constants.AnalyticsConstants;
import dk.ok.okbenzin.constants.CardResponses;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.Receipt;
import dk.ok.okbenzin.entities.RequestError;
import dk.ok.okbenzin.entities.comparable.DateComparable;
import dk.ok.okbenzin.fragments.dialog.ErrorDialog;
import dk.ok.okbenzin.requests.GetReceiptsForCardsRequest;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.utils.PreferenceHelper_;
import dk.ok.okbenzin.viewmodels.ReceiptViewModel;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects beans and binds views for Receipts. Create it through builder(), never
 * directly.
 */
public final class Receipts_
    extends Receipts
    implements HasViews, OnViewChangedListener
{

    /**
     * Private per instance, so view binding is only triggered for this fragment's own views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view; assigned in onCreateView and read by every findViewById call.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static replaceNotifier returns the notifier it replaces, which is held so it can be
        // reinstated after init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injecting before super.onCreate means the superclass already sees the helpers assigned
        // when its own onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Without this restore, listeners registered by anything created afterwards would attach
        // to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // A lookup before the view is created returns null rather than failing on the missing
        // root.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only when the superclass returns no view does the fallback inflation below happen.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated unattached; the fragment manager is responsible for adding the view to
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_receipts, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _inflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        _customApplication = CustomApplication_.getInstance();
        // The preference helper is assigned here, before any view binding, so it is ready for
        // afterInject and afterViews.
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
        // Runs once per onCreate, after all fields are set and before any view exists.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the superclass onViewCreated, so text and list are not yet updated
        // while that method runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Any type mismatch with the requested view only shows up as a ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text = ((TextView) hasViews.internalFindViewById(R.id.text));
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        // Called after both text and list are assigned, so afterViews can configure the
        // RecyclerView and the text view without null checks.
        afterViews();
    }

    @Subscribe
    @Override
    public void onDownloadCompletedEvent(DownloadCompletedEvent event) {
        super.onDownloadCompletedEvent(event);
    }

    /**
     * Like every handler below, this only forwards the error event to the superclass.
     */
    @Subscribe
    @Override
    public void onTimeout(TimeoutEvent timeoutEvent) {
        super.onTimeout(timeoutEvent);
    }

    @Subscribe
    @Override
    public void onDownloadError(DownloadErrorEvent downloadErrorEvent) {
        super.onDownloadError(downloadErrorEvent);
    }

    @Subscribe
    @Override
    public void onJsonParseError(JsonParseErrorEvent jsonParseErrorEvent) {
        super.onJsonParseError(jsonParseErrorEvent);
    }

    @Subscribe
    @Override
    public void onAuthFailure(AuthFailureEvent authFailureEvent) {
        super.onAuthFailure(authFailureEvent);
    }

    @Subscribe
    @Override
    public void onNoConnection(NoConnectionEvent noConnectionEvent) {
        super.onNoConnection(noConnectionEvent);
    }

    @Subscribe
    @Override
    public void onServerError(ServerErrorEvent serverErrorEvent) {
        super.onServerError(serverErrorEvent);
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public Receipts build() {
            // The Bundle passed to setArguments is always empty, since FragmentBuilder_ has no
            // methods that add entries.
            Receipts_ fragment_ = new Receipts_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
