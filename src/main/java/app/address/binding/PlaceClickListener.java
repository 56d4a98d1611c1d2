/*
 * Forwards a view click to its item provider, and the index fixed at construction chooses which
 * provider method runs.
 */
package app.address.binding;

import android.view.View;

import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemPlaceProviderProtocol;

public final class PlaceClickListener implements android.view.View.OnClickListener{
    public final int mIndex;
    /**
     * The bindings in this package assign this on every rebind that has an item, so it points at
     * the row's current item.
     */
    public FindAddressListItemPlaceProviderProtocol provider;
    /**
     * Index 1 is used for a row tap and index 2 for a clear tap in PlaceWithClearItemBinding, and
     * index 0 for a row tap in FindAddressPlaceItemBinding.
     */
    public PlaceClickListener(int index) {
        mIndex = index;
    }
    // Indices 0 and 1 open the place, any other index clears it
    @Override
    public final void onClick(View arg0) {
        switch (mIndex) {
            case 1:
                provider.placeClicked(arg0);
                break;
            case 0:
                provider.placeClicked(arg0);
                break;
            default:
                provider.placeClearClicked(arg0);
                break;
        }
    }
}
