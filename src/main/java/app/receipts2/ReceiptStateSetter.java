/*
 * Switches the receipt list view model's screen state: kind 0 shows the list and any other kind
 * shows the error view. Each call sets one of the shared state instances.
 */
package app.receipts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReceiptStateSetter implements Function0 {
    public final int kind;
    public final ReceiptListViewModel owner;

    public ReceiptStateSetter(ReceiptListViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.getListState().set(ReceiptListState.listState);
                return Unit.INSTANCE;
            default:
                this.owner.getListState().set(ReceiptListState.errorState);
                return Unit.INSTANCE;
        }
    }
}
