/*
 * Wraps createFavoriteLocation on an AddFavoriteLocationViewModel as a no-argument Kotlin
 * function. Indices 0, 1 and every other value all call it and return Unit, so the index does not
 * change the effect.
 */
package app.favoritelocations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelCallback implements Function0 {
    public final int index;
    public final AddFavoriteLocationViewModel viewModel;

    public ViewModelCallback(AddFavoriteLocationViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                viewModel.createFavoriteLocation();
                return Unit.INSTANCE;
            case 1:
                viewModel.createFavoriteLocation();
                return Unit.INSTANCE;
            default:
                viewModel.createFavoriteLocation();
                return Unit.INSTANCE;
        }
    }
}
