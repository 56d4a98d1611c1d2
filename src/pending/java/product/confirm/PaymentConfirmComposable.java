package product.confirm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.feature.common.station.popover.PaymentConfirmState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.lambdas.AbstractHolder;
import app.payment2.SelectPaymentMethodState;
import productconfirm.ProductConfirmHeaderState;
import products.StateMarker;
import products.ViewState;
import selection.CitySelection;
import torsaria.flowcomponents.station.pump.ProductConfirmInfo;

/**
 * Replays WashProductConfirmContent with exactly the arguments captured at construction, so a
 * restarted scope redraws with the same state, callbacks and offset.
 */
public final class PaymentConfirmComposable implements Function2 {
    public final ProductConfirmHeaderState header;
    public final String title;
    public final ProductConfirmInfo.wash washInfo;
    public final PaymentConfirmState confirmState;
    public final ViewState viewState;
    public final StateMarker stateMarker;
    public final AbstractHolder errorDialog;
    public final Modifier modifier;
    public final Function0 onConfirm;
    public final Function0 onNext;
    public final Function0 onCancel;
    public final Function0 onClose;
    public final Integer index;
    public final int value;
    public final Function0 onDismiss;
    public final CitySelection selection;
    public final SelectPaymentMethodState paymentState;
    public final Function0 onSelectPayment;
    public final Function1 onChange;
    public final float offset;
    public final int changed;
    public final int changed1;

    public PaymentConfirmComposable(ProductConfirmHeaderState header, String title, ProductConfirmInfo.wash washInfo, PaymentConfirmState confirmState, ViewState viewState, StateMarker stateMarker, AbstractHolder errorDialog, Modifier modifier, Function0 onConfirm, Function0 onNext, Function0 onCancel, Function0 onClose, Integer index, int value, Function0 onDismiss, CitySelection selection, SelectPaymentMethodState paymentState, Function0 onSelectPayment, Function1 onChange, float offset, int changed, int changed1) {
        this.header = header;
        this.title = title;
        this.washInfo = washInfo;
        this.confirmState = confirmState;
        this.viewState = viewState;
        this.stateMarker = stateMarker;
        this.errorDialog = errorDialog;
        this.modifier = modifier;
        this.onConfirm = onConfirm;
        this.onNext = onNext;
        this.onCancel = onCancel;
        this.onClose = onClose;
        this.index = index;
        this.value = value;
        this.onDismiss = onDismiss;
        this.selection = selection;
        this.paymentState = paymentState;
        this.onSelectPayment = onSelectPayment;
        this.onChange = onChange;
        this.offset = offset;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The low bit marks the replay as forced. changed1 gets no such bit.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);

        // Argument order must match the target signature. onConfirm, onNext, onCancel and onClose
        // are all Function0, so a swap still compiles but wires the wrong action.
        WashConfirmScreensKt.WashProductConfirmContent(this.header, this.title, this.washInfo, this.confirmState, this.viewState,
                this.stateMarker, this.errorDialog, this.modifier, this.onConfirm, this.onNext, this.onCancel, this.onClose,
                this.index, this.value, this.onDismiss, this.selection, this.paymentState, this.onSelectPayment, this.onChange,
                this.offset, composer, updatedChanged, updatedChanged1);

        return Unit.INSTANCE;
    }
}
