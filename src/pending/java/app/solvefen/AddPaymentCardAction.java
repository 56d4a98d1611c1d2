/*
 * Wraps the start of a payment-card registration as a no-argument Kotlin function. The constructor
 * captures the navigator, the card controller, the status component, the save flag, a promise and
 * the card type. invoke copies them into locals and hands an AddPaymentCardRegistrationCoroutine
 * to navigator.async. It then returns Unit.INSTANCE right away, without waiting for the coroutine
 * to finish. All fields are final, so one instance always starts registration with the same
 * values, and invoking it again launches another coroutine.
 */
package app.solvefen;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardStatusComponent;
import dk.brarono.okdevicekit.entities.LegacyPaymentCard;

import dialogs.DaldaTraController;

import dk.brarono.profile.creators.AddPaymentCardRegistrationCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AddPaymentCardAction implements Function0 {
    /**
     * Used twice in invoke: it runs the coroutine through async and is also passed into that
     * coroutine.
     */
    public final /* synthetic */ PaymentCardCreatorComponent navigator;
    public final /* synthetic */ DaldaTraController cardRepository;
    public final /* synthetic */ AddPaymentCardStatusComponent addCardStatus;
    public final boolean saveCard;
    public final /* synthetic */ Promise promise;
    public final /* synthetic */ LegacyPaymentCard.PaymentCardType cardType;

    public /* synthetic */ AddPaymentCardAction(
            PaymentCardCreatorComponent navigator,
            DaldaTraController cardRepository,
            AddPaymentCardStatusComponent addCardStatus,
            boolean saveCard,
            Promise promise,
            LegacyPaymentCard.PaymentCardType cardType) {
        this.navigator = navigator;
        this.cardRepository = cardRepository;
        this.addCardStatus = addCardStatus;
        this.saveCard = saveCard;
        this.promise = promise;
        this.cardType = cardType;
    }

    @Override
    public final Object invoke() {
        DaldaTraController daldaTraController = this.cardRepository;
        LegacyPaymentCard.PaymentCardType cardType = this.cardType;
        PaymentCardCreatorComponent paymentCardCreatorComponent = this.navigator;
        AddPaymentCardStatusComponent addPaymentCardStatusComponent = this.addCardStatus;
        Promise promise = this.promise;
        boolean saveCard = this.saveCard;
        // The coroutine takes its arguments in a different order from this class's constructor:
        // controller, card type, navigator, status, promise, save flag, and then null as the last
        // argument. Reordering the fields or the constructor therefore does not change this call,
        // and it must be checked on its own.
        paymentCardCreatorComponent.async(new AddPaymentCardRegistrationCoroutine(daldaTraController, cardType, paymentCardCreatorComponent, addPaymentCardStatusComponent, promise, saveCard, null));
        return Unit.INSTANCE;
    }
}
