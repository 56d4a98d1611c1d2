/*
 * Subclass of ReceiptDetails that performs its injection, view binding and click wiring, and
 * supplies the builder used by ReceiptDetails.newInstance. onCreate fills the injected fields and
 * onCreateView keeps the root view in contentView_. onViewCreated then triggers onViewChanged,
 * which looks up each annotated view and assigns it to the inherited field. Because binding
 * happens in onViewCreated, the fields are set before onStart, where setContent uses them. The
 * event-handler overrides pass bus events on to the parent's handlers.
 */
package dk.ok.okbenzin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ReceiptDetails_ extends ReceiptDetails
    implements HasViews, OnViewChangedListener {

    /**
     * Root view of this fragment; findViewById searches inside it.
     */
    private View contentView_;

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier receive
     * its view-changed call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration in init_ lands on it, then
        // restores the previous one so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected fields are already filled when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null until onCreateView has stored the root, so early lookups yield null instead
        // of throwing.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one, otherwise inflates the layout with
        // attachToRoot false, leaving the fragment manager to add it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_receipt_details, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs an attached activity, which getActivity provides during onCreate.
        _inflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        _customApplication = CustomApplication_.getInstance();
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
        // afterInject is called only after every injected field above has been assigned.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the parent's onViewCreated binds all view fields and the done button.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type only fails, with ClassCastException, where the
        // caller assigns the result.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the inflated layout lacks that id, leaving the field null.
        priceTitle = ((TextView) hasViews.internalFindViewById(R.id.priceTitle));
        literLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.literLayout));
        price = ((TextView) hasViews.internalFindViewById(R.id.price));
        pumpLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.pumpLayout));
        date = ((TextView) hasViews.internalFindViewById(R.id.date));
        literTitle = ((TextView) hasViews.internalFindViewById(R.id.literTitle));
        cardNumber = ((TextView) hasViews.internalFindViewById(R.id.cardNumber));
        vatLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.vatLayout));
        totalPriceWithVat = ((TextView) hasViews.internalFindViewById(R.id.totalPriceWithVat));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        pump = ((TextView) hasViews.internalFindViewById(R.id.pump));
        priceLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.priceLayout));
        withoutVatLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.withoutVatLayout));
        liters = ((TextView) hasViews.internalFindViewById(R.id.liters));
        cardName = ((TextView) hasViews.internalFindViewById(R.id.cardName));
        city = ((TextView) hasViews.internalFindViewById(R.id.city));
        gasType = ((TextView) hasViews.internalFindViewById(R.id.gasType));
        vat = ((TextView) hasViews.internalFindViewById(R.id.vat));
        totalPrice = ((TextView) hasViews.internalFindViewById(R.id.totalPrice));
        address = ((TextView) hasViews.internalFindViewById(R.id.address));
        View view = hasViews.internalFindViewById(R.id.btnDone);
        // The done-button listener is attached only when the button exists in the layout.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ReceiptDetails_.this.onDoneClicked();
                }
            });
        }
    }

    @Override
    @Subscribe
    public void onServerError(ServerErrorEvent event) {
        super.onServerError(event);
    }

    @Override
    @Subscribe
    public void onAuthFailure(AuthFailureEvent event) {
        super.onAuthFailure(event);
    }

    @Override
    @Subscribe
    public void onDownloadError(DownloadErrorEvent event) {
        super.onDownloadError(event);
    }

    @Override
    @Subscribe
    public void onTimeout(TimeoutEvent event) {
        super.onTimeout(event);
    }

    @Override
    @Subscribe
    public void onNoConnection(NoConnectionEvent event) {
        super.onNoConnection(event);
    }

    @Override
    @Subscribe
    public void onJsonParseError(JsonParseErrorEvent event) {
        super.onJsonParseError(event);
    }

    /**
     * Starts from an empty Bundle that build sets as the new fragment's arguments; callers add
     * their own arguments afterwards.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public ReceiptDetails build() {
            ReceiptDetails_ fragment_ = new ReceiptDetails_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
