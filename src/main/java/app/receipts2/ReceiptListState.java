/*
 * Four fixed list-screen states, each naming the single view to show: the receipt list, its empty
 * state, its error view or the loading view.
 */
package app.receipts2;

import dk.ok.android.obrono.R;

public final class ReceiptListState extends ViewIdsState {
    public static final ReceiptListState errorState;
    public static final ReceiptListState listState;
    public static final ReceiptListState emptyState;
    public static final ReceiptListState loadingState;

    public ReceiptListState(int[] ids) {
        super(ids);
    }

    static {
        listState = new ReceiptListState(new int[]{R.id.list_receipts});
        emptyState = new ReceiptListState(new int[]{R.id.list_receipts_empty_state});
        errorState = new ReceiptListState(new int[]{R.id.list_receipts_error});
        loadingState = new ReceiptListState(new int[]{R.id.view_loading});
    }
}
