/*
 * Fragment where the user enters a card number and a second number, checks the card against stored
 * cards, and sends a registration request. MaskTextWatcher formats the card field into groups of
 * four. It also mirrors the text into a preview view padded with 'x' and moves focus on at 19
 * characters; the second field submits itself at 10 characters. Submission always goes through
 * verifyField. The bus event for a finished RegisterCardRequest stores the card and navigates away
 * after a short delay. The state passed to newInstance decides whether the order button shows and
 * where navigation goes after success.
 */
package dk.ok.okbenzin.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.CreateCardActivity;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler;
import dk.ok.okbenzin.constants.CardType;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.requests.RegisterCardRequest;
import dk.ok.okbenzin.ui.MaskFormatter;
import dk.ok.okbenzin.utils.IntentHelper;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.utils.Toaster;
import dk.brarono.library.network.events.DownloadCompletedEvent;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_create_card)
public class CreateCard extends BaseFragment {
    /**
     * Argument key under which newInstance stores the state and onCreate reads it back.
     */
    private static final String BUNDLE_STATE = "bundle_state";
    @ViewById(R.id.cardNumber2)
    protected TextView cardNumber2;
    @ViewById(R.id.cardNumber)
    protected TextView cardNumber;
    @ViewById(R.id.btnOrderCard)
    protected TextView btnOrderCard;
    @ViewById(R.id.cvrNumber_edit)
    protected EditText cvrNumber_edit;
    @ViewById(R.id.cardLayout)
    protected LinearLayout cardLayout;
    @ViewById(R.id.cardNumber_edit)
    protected EditText cardNumber_edit;
    @ViewById(R.id.cardName)
    protected TextView cardName;
    @Bean
    protected GAHandler _analyticsHandler;
    @SystemService
    protected InputMethodManager _inputManager;
    @Bean
    protected PreferenceHelper _preferenceHelper;
    private TextWatcher _cardNumberWatcher;
    private TextWatcher _cvrNumberWatcher;

    /**
     * Holds STATE_ORDER_FLOW or STATE_SETTINGS and defaults to settings until onCreate reads the
     * arguments; it controls the order button's visibility and the navigation after a card is
     * registered.
     */
    private int _state = STATE_SETTINGS;
    public static final int STATE_ORDER_FLOW = 1;
    public static final int STATE_SETTINGS = 2;

    /**
     * Shared by both edit fields. Done submits and consumes the action. Next moves focus to the
     * second field but returns false, so default handling still runs. Any other action is left
     * unhandled.
     */
    private TextView.OnEditorActionListener _editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyField();
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                cvrNumber_edit.requestFocus();
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, which newInstance always does; a missing key falls back to
        // STATE_SETTINGS.
        _state = getArguments().getInt(BUNDLE_STATE, STATE_SETTINGS);
    }

    @Override
    public void onStart() {
        super.onStart();

        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_create_card);

        SpannableString span2 = new SpannableString(getString(R.string.local_sport_order_card_text));
        // Colors the text red from character index 30 to the end, so the string resource must be
        // at least 30 characters long or setSpan throws.
        span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 30, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnOrderCard.setText(span2);

        // onStart runs on every return to the fragment, so the previous watcher is removed first;
        // otherwise watchers would stack and each keystroke would be formatted several times.
        cardNumber_edit.removeTextChangedListener(_cardNumberWatcher);
        _cardNumberWatcher = new MaskTextWatcher("#### #### #### ####");
        cardNumber_edit.addTextChangedListener(_cardNumberWatcher);
        cardNumber_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Deferred by 100 ms so it runs after focus handling. If the field holds 8 or
                    // fewer characters, it is replaced with the initial-digits resource and the
                    // cursor is moved to the end, so a short partial entry is reset.
                    cardNumber_edit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cardNumber_edit.getText().length() <= 8) {
                                cardNumber_edit.setText(R.string.card_number_initial_numbers);
                                cardNumber_edit.setSelection(cardNumber_edit.length());
                            }
                        }
                    }, 100);
                }
            }
        });
        cardNumber_edit.setOnEditorActionListener(_editorActionListener);
        cvrNumber_edit.setOnEditorActionListener(_editorActionListener);
        cvrNumber_edit.removeTextChangedListener(_cvrNumberWatcher);
        _cvrNumberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 10 characters this fires the Done action, which reaches
                // _editorActionListener and runs verifyField without a button press.
                if (s.length() == 10) {
                    cvrNumber_edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }
        };
        cvrNumber_edit.addTextChangedListener(_cvrNumberWatcher);

        // In settings state the order button is hidden; in the order flow the cursor is placed
        // after any text already in the card field.
        if (_state == STATE_SETTINGS) {
            btnOrderCard.setVisibility(View.GONE);
        } else {
            cardNumber_edit.setSelection(cardNumber_edit.length());
        }
    }

    /**
     * Does nothing unless the card field holds at least 16 digits once spaces are stripped, e.g.
     * "1234 5678 9012 3456" gives 16. The number compared and sent is read from the preview view
     * cardNumber with its spaces removed. A case-insensitive match with a stored card token shows
     * an info dialog. Otherwise the second field's length goes on the application object and a
     * RegisterCardRequest goes to the request handler; its result returns through
     * onDownloadCompleted.
     */
    private void verifyField() {
        if (cardNumber_edit.getText().toString().replace(" ", "").length() >= 16) {
            removeKeyboard();
            boolean cardAlreadyExists = false;
            String number = cardNumber.getText().toString().replace(" ", "");
            // Stops at the first match; with no stored cards the loop is skipped and registration
            // proceeds.
            for (Card card : _preferenceHelper.getCards()) {
                if (card.getCardToken().equalsIgnoreCase(number)) {
                    cardAlreadyExists = true;
                    break;
                }
            }
            if (cardAlreadyExists) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.create_card_dialog_already_exists);
                builder.setPositiveButton(R.string.create_card_dialog_already_exists_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                _customApplication._numberOfDigits = cvrNumber_edit.getText().length();
                _requestHandler.handleRequest(new RegisterCardRequest(_preferenceHelper.getUniqueIdentifier(), number, cvrNumber_edit.getText().toString()));
            }
        }
    }

    private void removeKeyboard() {
        // Hides the soft keyboard using the card field's window token.
        _inputManager.hideSoftInputFromWindow(cardNumber_edit.getWindowToken(), 0);
    }

    @Subscribe
    public void onDownloadCompleted(DownloadCompletedEvent downloadCompletedEvent) {
        // The bus delivers every completed download, so only results of a RegisterCardRequest are
        // taken, and their payload is cast to Card.
        if (downloadCompletedEvent.getRequest() instanceof RegisterCardRequest) {
            Card card = (Card) downloadCompletedEvent.getObject();
            completeAddCard(card);
        }
    }

    @Subscribe
    public void onRemoveKeyboardEvent(RemoveKeyboardEvent removeKeyboardEvent) {
        removeKeyboard();
    }

    @Click(R.id.btnDone)
    protected void onDonePressed() {
        verifyField();
    }

    /**
     * Logs an analytics event, stores the card, and shows its type background and name. After 350
     * ms it navigates. In the order flow it goes back when hosted by CreateCardActivity and
     * otherwise opens Pin. In settings state it goes back and then opens CardDetails for the new
     * card.
     */
    private void completeAddCard(final Card card) {
        _analyticsHandler.onEvent("card", "add");
        _preferenceHelper.addCard(card);
        cardLayout.setBackgroundResource(CardType.getResourceId(card.getType()));
        cardName.setText(card.getText());
        Toaster.makeText(getActivity(), "Nyt kort tilføjet");
        cardName.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (_state == STATE_ORDER_FLOW) {
                    if (getActivity() instanceof CreateCardActivity) {
                        _fragmentCallbacks.goBack();
                    } else {
                        _fragmentCallbacks.replaceFragment(Pin.newInstance(), true);
                    }
                } else {
                    _fragmentCallbacks.goBack();
                    _fragmentCallbacks.replaceFragment(CardDetails.newInstance(card), true);
                }
            }
        }, 350);
    }

    /**
     * Asks for confirmation before opening the ordering page in a browser; the negative button
     * only dismisses the dialog.
     */
    @Click(R.id.btnOrderCard)
    protected void onOrderCardClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.create_card_dialog_order_card);
        builder.setPositiveButton(R.string.create_card_dialog_order_card_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(IntentHelper.getInstance().openUrlInBrowser("https://m.fuelcard.example/benzin/bestil-benzinkort/?utm_source=Fuel%20Appen&utm_medium=Referral&utm_campaign=Fuel%20Appen"));
            }
        });
        builder.setNegativeButton(R.string.create_card_dialog_order_card_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Keeps the card field in the mask given in onStart and feeds each result to the preview view.
     */
    public class MaskTextWatcher implements TextWatcher {
        private MaskFormatter mMaskFormatter;

        public MaskTextWatcher(final String pMask) {
            this.mMaskFormatter = new MaskFormatter(pMask);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable pEditable) {
            // Replacing the Editable calls afterTextChanged again; the equality check skips the
            // replace on that second pass, so the recursion stops once the text matches the mask.
            final CharSequence maskedFilter = this.mMaskFormatter.valueToString(pEditable);

            if (!TextUtils.equals(pEditable, maskedFilter)) {
                pEditable.replace(0, pEditable.length(), maskedFilter);
            }
            setCardNumberText(pEditable.toString());

            // 19 characters is 16 digits plus 3 spaces; reaching it fires Next, which moves focus
            // to the second field.
            if (pEditable.length() == 19) {
                cardNumber_edit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            }
        }

        public String getMask() {
            return this.mMaskFormatter.getMask();
        }

        /**
         * The new mask takes effect from the next edit, since formatting only happens in
         * afterTextChanged.
         */
        public void setMask(final String pMask) {
            this.mMaskFormatter.setMask(pMask);
        }
    }

    // Pads the entered number up to the "#### #### #### ####" layout with 'x' placeholders
    private void setCardNumberText(String number) {
        // Positions 4, 9 and 14 get spaces and the rest get 'x', e.g. "1234 56" becomes "1234 56xx
        // xxxx xxxx"; text already 19 characters or longer is shown unchanged.
        for (int i = number.length(); i < 19; i++) {
            switch (i) {
                case 4:
                case 9:
                case 14:
                    number += " ";
                    break;
                default:
                    number += "x";
                    break;
            }
        }
        cardNumber.setText(number);
    }

    /**
     * Defaults to the settings state.
     */
    public static CreateCard newInstance() {
        return newInstance(STATE_SETTINGS);
    }

    /**
     * Creates the generated subclass and replaces its arguments with a bundle carrying the state
     * for onCreate.
     */
    public static CreateCard newInstance(int state) {
        CreateCard fragment = CreateCard_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_STATE, state);
        fragment.setArguments(bundle);
        return fragment;
    }
}
