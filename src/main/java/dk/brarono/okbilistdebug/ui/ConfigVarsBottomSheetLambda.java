/*
 * No-argument Kotlin function that calls the captured Function1 with the captured index boxed as
 * an Integer and returns Unit; both id branches make the same call, so the id does not change the
 * result.
 */
package dk.brarono.okbilistdebug.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigVarsBottomSheetLambda implements Function0 {
    public final int classId;
    public final Function1 onListItemSelected;
    public final int selectedItemIndex;

    /**
     * The first int is the index and the second the id: built with (2, 0, f), invoke calls f(2).
     */
    public ConfigVarsBottomSheetLambda(int i, int i2, Function1 function1) {
        this.classId = i2;
        this.selectedItemIndex = i;
        this.onListItemSelected = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.onListItemSelected.invoke(Integer.valueOf(this.selectedItemIndex));
                return Unit.INSTANCE;
            default:
                this.onListItemSelected.invoke(Integer.valueOf(this.selectedItemIndex));
                return Unit.INSTANCE;
        }
    }
}
