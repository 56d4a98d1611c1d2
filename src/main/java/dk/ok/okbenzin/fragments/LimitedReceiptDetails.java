/*
 * Fragment that, on each start, sets the action bar title, reads a Receipt from its arguments and
 * calls setContent, which leaves the view unchanged.
 */
package dk.ok.okbenzin.fragments;

import android.os.Bundle;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Receipt;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_receipt_details)
public class LimitedReceiptDetails extends BaseFragment {
    private static String BUNDLE_LIMITED_RECEIPT = "bundle_receipt";

    private Receipt _receipt;

    @Override
    public void onStart() {
        super.onStart();

        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_receipt_details);
        _receipt = getArguments().getParcelable(BUNDLE_LIMITED_RECEIPT);

        setContent();
    }

    private void setContent() {
    }

    /**
     * Builds a ReceiptDetails fragment and stores the receipt under the bundle_receipt key.
     */
    public static ReceiptDetails newInstance(final Receipt pReceipt) {
        ReceiptDetails fragment = ReceiptDetails_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_LIMITED_RECEIPT, pReceipt);
        fragment.setArguments(bundle);
        return fragment;
    }
}
