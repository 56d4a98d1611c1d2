/*
 * Wraps one Receipt for a recycler list. bind writes the receipt's name, its date in the default
 * locale's short date-time style, and the VAT-inclusive total joined to the currency by a space. A
 * null date leaves the date field empty. A tap on the row passes the receipt to the listener.
 */
package dk.ok.okbenzin.viewmodels;

import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Receipt;
import dk.brarono.library.collections.RecyclerViewModel;

/**
 * One receipt row of a list: shows the receipt in R.layout.item_receipt and reports a tap on the
 * row to the listener.
 */
public class ReceiptViewModel extends RecyclerViewModel {

    public interface OnReceiptClickedListener {
        void receiptClicked(Receipt receipt);
    }

    /**
     * Not checked for null; it is only dereferenced when the row is tapped.
     */
    private final OnReceiptClickedListener _listener;
    private final Receipt _receipt;

    public ReceiptViewModel(OnReceiptClickedListener listener, Receipt receipt) {
        _listener = listener;
        _receipt = receipt;
    }

    public Receipt getReceipt() {
        return _receipt;
    }

    @Override
    public int getLayoutId() {
        // bind expects this layout to contain R.id.name, R.id.date and R.id.totalPrice.
        return R.layout.item_receipt;
    }

    @Override
    public void bind(View viewToBindTo) {
        ((TextView) viewToBindTo.findViewById(R.id.name)).setText(_receipt.getName());
        ((TextView) viewToBindTo.findViewById(R.id.date)).setText(_receipt.getDate() != null
                ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(_receipt.getDate()) : "");
        ((TextView) viewToBindTo.findViewById(R.id.totalPrice)).setText(_receipt.getTotalPriceWithVat() + " " + _receipt.getCurrency());
        // Setting the listener on every bind replaces the one from an earlier bind of a reused
        // view, so a tap reports this receipt.
        viewToBindTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _listener.receiptClicked(_receipt);
            }
        });
    }
}
