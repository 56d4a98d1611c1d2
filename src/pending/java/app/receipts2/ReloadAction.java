package app.receipts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 calls didReload and returns Unit. Any other kind returns whatever performAction yields.
 */
public final class ReloadAction implements Function0 {
    public final int kind;
    public final ReceiptDetailViewModel owner;

    public ReloadAction(ReceiptDetailViewModel model, int kind) {
        this.kind = kind;
        this.owner = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.didReload();
                return Unit.a;
            default:
                return ReceiptDetailViewModel.performAction(this.owner);
        }
    }
}
