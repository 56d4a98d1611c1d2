/*
 * Item view model that names the layout resource it is displayed with.
 */
package dk.brarono.library.collections;

import dk.brarono.library.viewmodel.ItemViewModel;

public abstract class RecyclerViewModel extends ItemViewModel {
    public abstract int getLayoutId();
}
