package app.databinding3;

import android.view.View;

import dk.brarono.okbilistkit.components.pages.find.FindAddressListProviderProtocol;

/**
 * A row's click listener that hands the tap to the bound address-list provider. The index is fixed
 * at construction (the favourite-location row uses 26); every click goes to placeClicked.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int mIndex;
    /**
     * Must be assigned before the first click, because onClick dereferences it.
     */
    public FindAddressListProviderProtocol provider;

    public IndexedClickListener(int index) {
        mIndex = index;
    }

    @Override
    public final void onClick(View view) {
        provider.placeClicked(view);
    }
}
