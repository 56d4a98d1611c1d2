/*
 * Sends a click to one of two ReceiptViewModel handlers chosen by kind, which is fixed at
 * construction: 0 calls onAddNoteClicked and any other value calls onSponsorCardClicked, so
 * viewModel must be assigned before the first click.
 */
package app.databinding3;

import android.view.View;

import app.receipts2.ReceiptViewModel;

public final class ClickListener implements View.OnClickListener {
    public ReceiptViewModel viewModel;
    public final int kind;

    public ClickListener(int enumVal) {
        this.kind = enumVal;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            this.viewModel.onAddNoteClicked(view);
        } else {
            this.viewModel.onSponsorCardClicked(view);
        }
    }
}
