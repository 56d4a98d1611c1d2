/*
 * Returns the view model store of the lazily resolved owner; every index, listed or not, yields
 * that same store.
 */
package ui.receipt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
    private val index: Int,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = when (index) {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 -> lazyOwner.value.viewModelStore
        else -> lazyOwner.value.viewModelStore
    }
}
