package app.receipts2;

import dk.ok.android.obrono.R;

import animation.ViewIdsProvider;

public final class PageReceiptViewIds implements ViewIdsProvider {
    /**
     * Shared preset holding the single page_receipt view id.
     */
    public static final PageReceiptViewIds pageReceipt = new PageReceiptViewIds(new int[]{R.id.page_receipt});
    /** The receipt content, shown once the receipt is bound. */
    public static final PageReceiptViewIds CONTENT = pageReceipt;
    /** The error view, shown when the receipt's page could not be loaded. */
    public static final PageReceiptViewIds ERROR = new PageReceiptViewIds(new int[]{R.id.page_receipt_error});
    public final int[] viewIds;

    public PageReceiptViewIds(int[] ids) {
        this.viewIds = ids;
    }

    @Override // animation.ViewIdsProvider
    public final int[] getViewIds() {
        // Returns the stored array itself, not a copy.
        return this.viewIds;
    }
}
