/*
 * Re-runs one of two composables with arguments captured at construction. The first constructor
 * sets classId 0 and stores string values for ConfirmDialogKt.ConfirmDialog. The second sets
 * classId 1 and stores typed state and actions for ProductConfirmScreenKt.ProductConfirmContent.
 * Fields are declared as Object or Function so both shapes fit, and invoke casts them back
 * according to classId. The Composer arrives as the first invoke argument, and the second argument
 * is ignored.
 */
package product.confirm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.feature.common.station.popover.PaymentConfirmState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.lambdas.AbstractHolder;
import app.payment2.SelectPaymentMethodState;
import productconfirm.ProductConfirmHeaderState;
import products.ViewState;
import torsaria.flowcomponents.station.pump.ProductConfirmInfo;

public final class ProductConfirmComposable implements Function2 {
    /**
     * Fixed by the constructor used; decides both which composable invoke calls and which types
     * the stored fields are cast back to.
     */
    public final int classId;
    public final Modifier modifier;
    public final String title;
    public final Object header;
    public final Object product;
    public final Function bodyLambda;
    public final Object confirmState;
    public final Object viewState;
    public final Object errorDialog;
    public final Function trailingLambda;
    public final Object index;
    public final Object paymentState;
    public final Object firstAction;
    public final Object secondAction;
    /**
     * For classId 0 this is the primary change mask; for classId 1 it is passed through as an
     * ordinary int argument.
     */
    public final int value;
    /**
     * For classId 0 this is the secondary change mask; for classId 1 it is the primary one.
     */
    public final int changedFlags;
    /**
     * For classId 0 this is passed unchanged as the last argument; for classId 1 it is the
     * secondary change mask.
     */
    public final int extraFlags;

    public ProductConfirmComposable(Modifier modifier, String title, String header, String product, Function2 bodyLambda, String confirmState, String viewState, String errorDialog, Function2 trailingLambda, String index, String paymentState, String firstAction, String secondAction, int value, int changedFlags, int extraFlags) {
        this.classId = 0;
        this.modifier = modifier;
        this.title = title;
        this.header = header;
        this.product = product;
        this.bodyLambda = bodyLambda;
        this.confirmState = confirmState;
        this.viewState = viewState;
        this.errorDialog = errorDialog;
        this.trailingLambda = trailingLambda;
        this.index = index;
        this.paymentState = paymentState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.value = value;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    public ProductConfirmComposable(ProductConfirmHeaderState header, String title, ProductConfirmInfo product, PaymentConfirmState confirmState, ViewState viewState, AbstractHolder errorDialog, Modifier modifier, Integer index, int value, SelectPaymentMethodState paymentState, Function0 firstAction, Function0 secondAction, Function0 bodyLambda, Function0 trailingLambda, int changedFlags, int extraFlags) {
        this.classId = 1;
        this.header = header;
        this.title = title;
        this.product = product;
        this.confirmState = confirmState;
        this.viewState = viewState;
        this.errorDialog = errorDialog;
        this.modifier = modifier;
        this.index = index;
        this.value = value;
        this.paymentState = paymentState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.bodyLambda = bodyLambda;
        this.trailingLambda = trailingLambda;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer)object;
                // The casts below match the String and Function2 values the first constructor
                // stored. The primary mask gets its lowest bit set before updateChangedFlags, so
                // value 4 becomes 5. extraFlags is passed without going through
                // updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
                ConfirmDialogKt.ConfirmDialog(this.modifier, this.title, (String)this.header, (String)this.product, (Function2)this.bodyLambda,
                        (String)this.confirmState, (String)this.viewState, (String)this.errorDialog, (Function2)this.trailingLambda,
                        (String)this.index, (String)this.paymentState, (String)this.firstAction, (String)this.secondAction,
                        composer, changed, changed1, this.extraFlags);

                return Unit.INSTANCE;
            }
            // Every classId other than 0 lands here, which in practice is 1 from the second
            // constructor, whose stored types match these casts.
            default: {
                Composer composer = (Composer)object;
                // In this branch changedFlags is the primary mask, with its lowest bit set as in
                // the other branch, and extraFlags is the secondary mask. value is passed as an
                // ordinary argument after index.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
                ProductConfirmScreenKt.ProductConfirmContent((ProductConfirmHeaderState)this.header, this.title, (ProductConfirmInfo)this.product,
                        (PaymentConfirmState)this.confirmState, (ViewState)this.viewState, (AbstractHolder)this.errorDialog, this.modifier,
                        (Integer)this.index, this.value, (SelectPaymentMethodState)this.paymentState, (Function0)this.firstAction,
                        (Function0)this.secondAction, (Function0)this.bodyLambda, (Function0)this.trailingLambda,
                        composer, changed, changed1);

                return Unit.INSTANCE;
            }
        }
    }
}
