package dk.ok.okbenzin.fragments;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.otto.OpenFailedEvent;
import dk.ok.okbenzin.entities.otto.OpenSuccessEvent;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.fragments.dialog.KilometerRegistrationDialog;
import dk.ok.okbenzin.requests.sequences.OpenBaseItemSequence;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.widgets.CardSelector;
import dk.ok.okbenzin.widgets.EnterPin;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Last step of an order: the user picks one of the saved cards and types its PIN. The order held
 * in OrderManager (station and pump or wash) is then opened; a card that asks for kilometers or a
 * car name gets them first through KilometerRegistrationDialog. An opened order continues on
 * Approved, a refused one shows the refusal and clears the PIN.
 */
@EFragment(R.layout.fragment_pin)
public class Pin extends BaseFragment implements CardSelector.OnCardSelectListener, EnterPin.OnPinListener {

    @ViewById(R.id.cardSelector) protected CardSelector cardSelector;
    @ViewById(R.id.enterPin) protected EnterPin enterPin;

    @Bean protected PreferenceHelper _preferenceHelper;

    @AfterViews protected void afterViews() {
        cardSelector.setOnCardSelectListener(this);
        cardSelector.setCards(_preferenceHelper.getCards());
        enterPin.setOnPinListener(this);
    }

    @Override public void onStart() {
        super.onStart();
        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_pin);
        enterPin.showKeyboard();
    }

    @Override public void onCardSelect(Card selectedCard) {
        // A PIN belongs to one card, so switching card starts the PIN over.
        OrderManager.getInstance().setCard(selectedCard);
        enterPin.clear();
    }

    @Override public void pinCompleted(String pin) {
        Card card = cardSelector.getSelectedCard();
        OrderManager.getInstance().setCard(card);
        OrderManager.getInstance().setPin(pin);
        enterPin.removeKeyboard();

        if (Boolean.TRUE.equals(card.getNeedsKilometers()) || Boolean.TRUE.equals(card.getNeedsCarName())) {
            KilometerRegistrationDialog.newInstance(card, new KilometerRegistrationDialog.OnSubmitListener() {
                @Override
                public void submit() {
                    openOrder();
                }
            }).show(getFragmentManager(), "dialog");
        } else {
            openOrder();
        }
    }

    private void openOrder() {
        _fragmentCallbacks.showProgressDialog(R.string.pin_opening, false);
        _requestHandler.handleRequestSequence(new OpenBaseItemSequence(_preferenceHelper.getUniqueIdentifier()));
    }

    @Subscribe public void onOpenSuccess(OpenSuccessEvent openSuccessEvent) {
        _fragmentCallbacks.dismissProgressDialog();
        OrderManager.getInstance().setTransactionNumber(openSuccessEvent.getTransactionNumber());
        OrderManager.getInstance().setPollingInterval(openSuccessEvent.getPollingInterval());
        _fragmentCallbacks.replaceFragment(Approved.newInstance(), true);
    }

    @Subscribe public void onOpenFailed(OpenFailedEvent openFailedEvent) {
        _fragmentCallbacks.dismissProgressDialog();
        enterPin.clear();
        showDialogError(openFailedEvent.getStatusCode());
    }

    @Subscribe public void onRemoveKeyboardEvent(RemoveKeyboardEvent removeKeyboardEvent) {
        enterPin.removeKeyboard();
    }

    public static Pin newInstance() {
        return Pin_.builder().build();
    }
}
