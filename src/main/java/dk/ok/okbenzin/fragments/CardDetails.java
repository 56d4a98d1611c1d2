/*
 * Shows one saved card, lets the user rename it or change its email in place, and deletes it after
 * confirmation. The card arrives as a parcelable argument set by newInstance, is read back in
 * onStart, and setContent renders it in onResume. Tapping the name or email label swaps it for an
 * edit field, and pressing Done writes the text into _card and sends an UpdateCardRequest. The
 * reply comes back as a bus event, which stores the returned card and re-renders. Deleting removes
 * the card from PreferenceHelper and navigates back without sending a request.
 */
package dk.ok.okbenzin.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler;
import dk.ok.okbenzin.constants.CardType;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.requests.UpdateCardRequest;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.utils.StringHelper;
import dk.ok.okbenzin.utils.Toaster;
import dk.brarono.library.network.events.DownloadCompletedEvent;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_card_details)
public class CardDetails extends BaseFragment {

    /**
     * Key under which newInstance stores the card and onStart reads it back; both must use the
     * same key.
     */
    private static final String BUNDLE_CARD = "BUNDLE_CARD";

    @ViewById(R.id.cardNumber)      protected TextView cardNumber;
    @ViewById(R.id.cardNumber2)     protected TextView cardNumber2;
    @ViewById(R.id.cardName)        protected TextView cardName;
    @ViewById(R.id.cardName2)       protected TextView cardName2;
    @ViewById(R.id.cardName_edit)   protected EditText cardName_edit;
    @ViewById(R.id.cardEmail)       protected TextView cardEmail;
    @ViewById(R.id.cardEmail_edit)  protected EditText cardEmail_edit;
    @ViewById(R.id.cardLayout)      protected LinearLayout cardLayout;
    @ViewById(R.id.cardNumberLayout)protected LinearLayout cardNumberLayout;

    @Bean protected GAHandler _analyticsHandler;
    @Bean protected PreferenceHelper _preferenceHelper;
    @SystemService protected InputMethodManager _inputManager;

    /**
     * The card being shown and edited; edits are written into it before the update request is
     * sent, so setContent re-renders the edited values.
     */
    private Card _card;
    /**
     * Placeholder text taken from the email label the first time setContent runs, kept so it can
     * be restored when the card has no email.
     */
    private CharSequence _defaultEmailText;

    @Override public void onStart() {
        super.onStart();
        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_card_details);
        // onStart runs before onResume, so _card is set by the time setContent uses it.
        _card = getArguments().getParcelable(BUNDLE_CARD);
    }

    @Override public void onResume() {
        super.onResume();
        // Rendering here rather than in onStart refreshes the views every time the fragment comes
        // back to the foreground.
        setContent();
    }

    //------------------
    // Private methods
    //------------------
    private void setContent(){
        cardNumber.setText(StringHelper.getInstance().formatCardNumber(_card.getCardNumber(), false));
        cardNumber2.setText(cardNumber.getText());

        // With an empty name, the three name views keep whatever text they already hold.
        if (!TextUtils.isEmpty(_card.getText())) {
            cardName.setText(_card.getText());
            cardName2.setText(cardName.getText());
            cardName_edit.setText(cardName.getText());
        }

        // Captured only once, because on later calls cardEmail may already show the card's email,
        // which would otherwise become the placeholder.
        if (_defaultEmailText == null) {
            _defaultEmailText = cardEmail.getText();
        }
        // With no email, the label shows the placeholder and the edit field uses it as a hint,
        // leaving its text empty.
        if (TextUtils.isEmpty(_card.getEmail())) {
            cardEmail.setText(_defaultEmailText);
            cardEmail_edit.setHint(cardEmail.getText());
        } else {
            cardEmail.setText(_card.getEmail());
            cardEmail_edit.setText(cardEmail.getText());
        }

        // Always ends in display mode, so after an update completes any open edit field is hidden
        // again.
        cardName2.setVisibility(View.VISIBLE);
        cardName_edit.setVisibility(View.GONE);

        cardEmail.setVisibility(View.VISIBLE);
        cardEmail_edit.setVisibility(View.GONE);

        cardLayout.setBackgroundResource(CardType.getResourceId(_card.getType()));
    }

    @Click(R.id.cardName2) protected void onCardNameClicked() {
        cardName2.setVisibility(View.GONE);
        cardName_edit.setVisibility(View.VISIBLE);
        // The 250 ms delay gives the newly shown edit field time to become visible before focus
        // and the soft keyboard are requested; the cursor is then moved to the end of the text.
        cardName_edit.postDelayed(new Runnable() {
            @Override public void run() {
                cardName_edit.requestFocus();
                _inputManager.showSoftInput(cardName_edit, 0);
                cardName_edit.setSelection(cardName_edit.getText().length());
            }
        }, 250);
        // The listener is set again on each tap; only the Done action saves and returns true, and
        // other actions return false so default handling still applies.
        cardName_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    _card.setText(cardName_edit.getText().toString());
                    completeEdit();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Same flow as the name edit, but for the email; the click target id is cardEmail2, while the
     * swapped views are cardEmail and cardEmail_edit.
     */
    @Click(R.id.cardEmail2) protected void onCardEmailClicked() {
        cardEmail.setVisibility(View.GONE);
        cardEmail_edit.setVisibility(View.VISIBLE);
        cardEmail_edit.postDelayed(new Runnable() {
            @Override public void run() {
                cardEmail_edit.requestFocus();
                _inputManager.showSoftInput(cardEmail_edit, 0);
                cardEmail_edit.setSelection(cardEmail_edit.getText().length());
            }
        }, 250);

        cardEmail_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    _card.setEmail(cardEmail_edit.getText().toString());
                    completeEdit();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void completeEdit(){
        removeKeyboard();
        // Sends the whole card with the device identifier; the result is delivered later to
        // onDownloadCompleted, not returned here.
        _requestHandler.handleRequest(new UpdateCardRequest(_card, _preferenceHelper.getUniqueIdentifier()));
    }

    // Request results
    @Subscribe public void onDownloadCompleted(DownloadCompletedEvent downloadCompletedEvent) {
        // Every download completion on the bus arrives here, so only results of an
        // UpdateCardRequest are handled.
        if (downloadCompletedEvent.getRequest() instanceof UpdateCardRequest) {
            Card card = (Card) downloadCompletedEvent.getObject();
            // Stores the card returned by the server, then re-renders from _card, which already
            // holds the edited text.
            _preferenceHelper.addCard(card);
            setContent();
            Toaster.makeText(getActivity(), "Kortet er opdateret");
        }
    }

    // remove keyboard from fragment
    private void removeKeyboard() {
        // Any view in the window gives the same window token, so this also hides a keyboard opened
        // for the name field.
        _inputManager.hideSoftInputFromWindow(cardEmail_edit.getWindowToken(), 0);
    }

    //--------------
    // On clicks
    //--------------

    @Click(R.id.deleteCard) protected void onDeleteClicked() {
        // Deletion only happens from the positive button; the negative button just dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.card_details_dialog_delete_message)
            .setPositiveButton(R.string.card_details_dialog_delete_yes, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    doDeleteCard();
                }
            }).setNegativeButton(R.string.card_details_dialog_delete_no, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        builder.create().show();
    }

    //-----------------
    // Edit text events
    //-----------------
    @AfterTextChange(R.id.cardName_edit) protected void onCardNameChanged() {
        // Mirrors each change in the name field into the cardName label while typing, before
        // anything is saved.
        cardName.setText(cardName_edit.getText());
    }

    /**
     * Lets other parts of the app close the keyboard through the bus.
     */
    @Subscribe public void onRemoveKeyboardEvent(RemoveKeyboardEvent removeKeyboardEvent) {
        removeKeyboard();
    }


    //------------------
    // Private methods
    //------------------
    private void doDeleteCard() {
        // Removes the card locally only; no request is sent.
        _preferenceHelper.removeCard(_card);
        _analyticsHandler.onEvent("card", "remove");
        Toaster.makeText(getActivity(), "Kortet er slettet");
        _fragmentCallbacks.goBack();
    }

    //----------------
    // Static methods
    //----------------
    public static CardDetails newInstance(Card card){
        // Builds the CardDetails_ subclass, which performs the injection and view binding these
        // annotated fields rely on, then sets the bundle holding the card.
        CardDetails fragment = CardDetails_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_CARD, card);
        fragment.setArguments(bundle);

        return  fragment;
    }
}
