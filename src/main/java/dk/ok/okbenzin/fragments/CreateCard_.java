/*
 * Generated subclass that carries out the injection and view binding declared by annotations on
 * CreateCard. During onCreate it installs its own notifier, injects system services and beans,
 * then restores the previous notifier. Once the view exists, onViewCreated triggers onViewChanged,
 * which binds the annotated view fields and wires the two click handlers. The bus subscriber
 * methods are redeclared here with @Subscribe and forward to the superclass.
 */
package dk.ok.okbenzin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.CustomApplication_;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler_;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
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

public final class CreateCard_ extends CreateCard
        implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; findViewById returns null until it is set.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the listener registered in init_ attach to
        // it; the previous notifier is restored once onCreate finishes.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before the superclass onCreate, so injected fields are already set when
        // it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if it supplies one, otherwise inflates the layout without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_create_card, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Every service and bean here is resolved through getActivity(), so the fragment must be
        // attached at this point.
        _inflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        _inputManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        _customApplication = CustomApplication_.getInstance();
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged is called here, so the bound view fields stay null until the view
        // hierarchy exists.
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

    /**
     * A view missing from the layout leaves its field null and, for the two buttons, skips the
     * click listener; btnOrderCard both fills a field and gets a listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        cardNumber2 = ((TextView) hasViews.internalFindViewById(R.id.cardNumber2));
        cardNumber = ((TextView) hasViews.internalFindViewById(R.id.cardNumber));
        btnOrderCard = ((TextView) hasViews.internalFindViewById(R.id.btnOrderCard));
        cvrNumber_edit = ((EditText) hasViews.internalFindViewById(R.id.cvrNumber_edit));
        cardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.cardLayout));
        cardNumber_edit = ((EditText) hasViews.internalFindViewById(R.id.cardNumber_edit));
        cardName = ((TextView) hasViews.internalFindViewById(R.id.cardName));
        View view = hasViews.internalFindViewById(R.id.btnDone);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateCard_.this.onDonePressed();
                }
            });
        }
        view = hasViews.internalFindViewById(R.id.btnOrderCard);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateCard_.this.onOrderCardClicked();
                }
            });
        }
    }

    @Subscribe
    @Override
    public void onServerError(final ServerErrorEvent pServerErrorEvent) {
        super.onServerError(pServerErrorEvent);
    }

    @Subscribe
    @Override
    public void onTimeout(final TimeoutEvent pTimeoutEvent) {
        super.onTimeout(pTimeoutEvent);
    }

    @Subscribe
    @Override
    public void onDownloadError(final DownloadErrorEvent pDownloadErrorEvent) {
        super.onDownloadError(pDownloadErrorEvent);
    }

    @Subscribe
    @Override
    public void onAuthFailure(final AuthFailureEvent pAuthFailureEvent) {
        super.onAuthFailure(pAuthFailureEvent);
    }

    @Subscribe
    @Override
    public void onJsonParseError(final JsonParseErrorEvent pJsonParseErrorEvent) {
        super.onJsonParseError(pJsonParseErrorEvent);
    }

    @Subscribe
    @Override
    public void onNoConnection(final NoConnectionEvent pNoConnectionEvent) {
        super.onNoConnection(pNoConnectionEvent);
    }

    @Subscribe
    @Override
    public void onRemoveKeyboardEvent(final RemoveKeyboardEvent pRemoveKeyboardEvent) {
        super.onRemoveKeyboardEvent(pRemoveKeyboardEvent);
    }

    @Subscribe
    @Override
    public void onDownloadCompleted(final DownloadCompletedEvent pDownloadCompletedEvent) {
        super.onDownloadCompleted(pDownloadCompletedEvent);
    }

    /**
     * Starts with an empty argument bundle; build attaches it to a new CreateCard_, and
     * CreateCard.newInstance then replaces it with its own bundle.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public CreateCard build() {
            CreateCard_ fragment_ = new CreateCard_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
