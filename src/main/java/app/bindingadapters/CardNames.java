/*
 * Turns a PaymentMethod2 into a fixed card-name string, first by its runtime type and then by
 * equality with CardBrand constants.
 */
package app.bindingadapters;

import app.action.CardBrand;
import app.action.Dankort;
import app.action.GiftCard;
import app.action.MobilePay;
import app.action.OkCard2;
import app.action.PaymentMethod2;
import kotlin.NoWhenBranchMatchedException;

public abstract class CardNames {

    /**
     * Branches are tried top to bottom; a null card passes no instanceof test and then throws
     * NullPointerException at card.equals.
     */
    public static final String toCardName(PaymentMethod2 card) {
            if (card instanceof OkCard2) {
                return "OK_CARD";
            } else if (card instanceof GiftCard) {
                return "GIFTCARD";
            } else if (card instanceof MobilePay) {
                return "MOBILEPAY";
            } else if (card instanceof Dankort) {
                return "DANKORT";
            } else if (card.equals(CardBrand.MasterCard)) {
                return "MASTERCARD";
            } else if (card.equals(CardBrand.Visa)) {
                return "VISA";
            } else {
                // Any unmatched payment method throws here instead of getting a default name.
                throw new NoWhenBranchMatchedException();
            }
        }
}
