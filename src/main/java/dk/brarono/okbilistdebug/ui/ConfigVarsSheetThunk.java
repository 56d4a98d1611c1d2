/*
 * No-argument Kotlin function that runs a static ConfigVarsBottomSheet action on the captured
 * sheet: id 0 runs composeHeaderAction and any other id runs composeContentAction, then it returns
 * Unit.
 */
package dk.brarono.okbilistdebug.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfigVarsSheetThunk implements Function0 {
    public final int classId;
    public final ConfigVarsBottomSheet sheet;

    public ConfigVarsSheetThunk(ConfigVarsBottomSheet configVarsBottomSheet, int i) {
        this.classId = i;
        this.sheet = configVarsBottomSheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ConfigVarsBottomSheet.composeHeaderAction(this.sheet);
                return Unit.INSTANCE;
            default:
                ConfigVarsBottomSheet.composeContentAction(this.sheet);
                return Unit.INSTANCE;
        }
    }
}
