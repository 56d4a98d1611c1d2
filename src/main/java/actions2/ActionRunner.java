/*
 * Runs one of two no-argument actions on a WashProductSelectionViewModel, picked by the classId
 * fixed at construction. A classId of 0 shows loading. Any other value first clears the error and
 * then deselects the product by passing null. Each branch returns Unit, so the object fits as a
 * Kotlin Function0 callback.
 */
package actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int classId;
    public final WashProductSelectionViewModel this$0;

    public ActionRunner(WashProductSelectionViewModel washProductSelectionViewModel, int classId) {
        this.classId = classId;
        this.this$0 = washProductSelectionViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.this$0.showLoading();
                return Unit.INSTANCE;
            default:
                WashProductSelectionViewModel washProductSelectionViewModel = this.this$0;
                washProductSelectionViewModel.clearError();
                washProductSelectionViewModel.onProductSelected(null);
                return Unit.INSTANCE;
        }
    }
}
