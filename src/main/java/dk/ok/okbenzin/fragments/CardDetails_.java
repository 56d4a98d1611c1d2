/*
 * Prepares CardDetails in lifecycle order. onCreate injects the analytics singleton, a layout
 * inflater, the application, the preference helper and the input method manager, then calls
 * afterInject, all before the parent's onCreate. onCreateView inflates fragment_card_details
 * unless the parent supplies a view. onViewCreated then triggers onViewChanged, which binds the
 * card's text, edit and layout views and attaches the click and text-change handlers. Those
 * handlers all call back into CardDetails, so the listeners hold this fragment for as long as
 * their views live. The bus handlers for download results, keyboard removal and the error events
 * only forward to CardDetails.
 */
package dk.ok.okbenzin.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.otto.Subscribe;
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
import dk.ok.okbenzin.constants.CardType;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.RequestError;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.fragments.dialog.ErrorDialog;
import dk.ok.okbenzin.requests.UpdateCardRequest;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.utils.PreferenceHelper_;
import dk.ok.okbenzin.utils.StringHelper;
import dk.ok.okbenzin.utils.Toaster;
import java.io.IOException;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects beans and binds views for CardDetails. Create it through builder(), never
 * directly.
 */
public final class CardDetails_
    extends CardDetails
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and the parent's onCreate, so the registration
        // in init_ reaches this fragment's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null until onCreateView has stored the content view.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the fragment manager places the returned view in the
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_card_details, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // GAHandler_ keeps only the application context, so the activity passed here is not
        // retained by the singleton.
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _inflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        _customApplication = CustomApplication_.getInstance();
        _analyticsHandler = GAHandler_.getInstance_(getActivity());
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
        // Looked up through the activity, which must already be attached when onCreate runs.
        _inputManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        // afterInject sees every field above set, but no views yet, because views are bound only
        // after onCreateView.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged below after the parent's onViewCreated has run, so the parent's code
        // sees the view fields from before this call.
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
        // Each lookup is cast to its field's type; an id missing from the layout leaves that field
        // null, and a view of another type throws ClassCastException.
        cardNumber = ((TextView) hasViews.internalFindViewById(R.id.cardNumber));
        cardNumber2 = ((TextView) hasViews.internalFindViewById(R.id.cardNumber2));
        cardName = ((TextView) hasViews.internalFindViewById(R.id.cardName));
        cardName2 = ((TextView) hasViews.internalFindViewById(R.id.cardName2));
        cardName_edit = ((EditText) hasViews.internalFindViewById(R.id.cardName_edit));
        cardEmail = ((TextView) hasViews.internalFindViewById(R.id.cardEmail));
        cardEmail_edit = ((EditText) hasViews.internalFindViewById(R.id.cardEmail_edit));
        cardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.cardLayout));
        cardNumberLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.cardNumberLayout));
        {
            // cardName2 is looked up again for its listener; the null check means a layout without
            // it simply gets no click handler.
            View view = hasViews.internalFindViewById(R.id.cardName2);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CardDetails_.this.onCardNameClicked();
                    }
                });
            }
        }
        {
            // cardEmail2 has no field of its own and is looked up only to take the click handler.
            View view = hasViews.internalFindViewById(R.id.cardEmail2);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CardDetails_.this.onCardEmailClicked();
                    }
                });
            }
        }
        {
            // A tap on the delete control calls onDeleteClicked in CardDetails.
            View view = hasViews.internalFindViewById(R.id.deleteCard);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CardDetails_.this.onDeleteClicked();
                    }
                });
            }
        }
        {
            // This is the same view as cardName_edit, cast to TextView because only the text
            // watcher is needed.
            final TextView view = ((TextView) hasViews.internalFindViewById(R.id.cardName_edit));
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every change to the name field's text, whether typed or set
                        // from code with setText, so onCardNameChanged also sees the changes that
                        // CardDetails makes itself.
                        CardDetails_.this.onCardNameChanged();
                    }
                });
            }
        }
    }

    @Subscribe
    @Override
    public void onDownloadCompleted(DownloadCompletedEvent downloadCompletedEvent) {
        super.onDownloadCompleted(downloadCompletedEvent);
    }

    /**
     * The keyboard-removal event is forwarded the same way.
     */
    @Subscribe
    @Override
    public void onRemoveKeyboardEvent(RemoveKeyboardEvent removeKeyboardEvent) {
        super.onRemoveKeyboardEvent(removeKeyboardEvent);
    }

    /**
     * Each error event from the network library, here and below, is passed to the parent
     * unchanged.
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

        /**
         * Reachable only through builder().
         */
        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public CardDetails build() {
            CardDetails_ fragment_ = new CardDetails_();
            // No arguments are put in, so the bundle stays empty; the fragment is returned typed
            // as CardDetails.
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
