/*
 * Builds two lookup tables at class load, one for SchemeType and one for CardType, each with ten
 * entries mapping an enum ordinal to a fixed case number. Numbering is independent per table, so
 * the same brand can carry different numbers. DANKORT is 4 for SchemeType but 10 for CardType,
 * while VISA is 1 in both, so callers must use the table that matches the enum they switch on.
 */
package payment.schemes;

import card.CardType;
import eu.quamera.pia.data.model.SchemeType;

public abstract class PaymentSchemeMapping {
    /**
     * Allocated at declaration, before the static block runs, and sized from the runtime enum so
     * every ordinal is in range. Any constant left unmapped reads 0.
     */
    public static final int[] $SwitchMap$eu$nets$pia$data$model$SchemeType = new int[SchemeType.values().length];
    public static final int[] $SwitchMap$card$CardType;

    static {
        // Each constant is set in its own try block, so one missing at runtime only leaves its own
        // slot at 0. OTHER still gets 10 even if an earlier brand is absent.
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.MASTER_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.AMEX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.DANKORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.DINERS_CLUB_INTERNATIONAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.JCB.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.MAESTRO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.FORBRUGSFORENINGEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.SGROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$nets$pia$data$model$SchemeType[SchemeType.OTHER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The second table is allocated inside the block. CardType has two Visa entries, VISA (1)
        // and VISA_19 (2), where SchemeType has a single VISA.
        $SwitchMap$card$CardType = new int[CardType.values().length];
        try {
            $SwitchMap$card$CardType[CardType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.VISA_19.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.SGROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.JCB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.FORBRUGSFORENINGEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.MASTERCARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.DINERS_CLUB_INTERNATIONAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.MAESTRO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.AMEX.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$card$CardType[CardType.DANKORT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
