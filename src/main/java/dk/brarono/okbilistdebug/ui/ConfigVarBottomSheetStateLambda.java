/*
 * Binds captured values into a one-argument Kotlin function for the config var bottom sheets;
 * invoke passes them with its argument to a static handler and returns Unit. Id 0 calls
 * ConfigVarsBottomSheet.updateConfigVar with the argument as is. Any other id calls
 * ConfigVarListSelectionBottomSheet.onConfigVarSelected with the argument cast to Integer.
 */
package dk.brarono.okbilistdebug.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import dk.brarono.configvars.ConfigVar;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigVarBottomSheetStateLambda implements Function1 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final MutableState state;

    /**
     * The id comes last in the constructor but is stored first; first and second are kept as
     * Object so the inputs of either branch fit the same fields.
     */
    public ConfigVarBottomSheetStateLambda(Object obj, Object obj2, MutableState mutableState, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 needs a ConfigVar and a ConfigVarsBottomSheet. Other ids need a
        // ConfigVarListSelectionBottomSheet, a CoroutineScope, a MutableIntState and an Integer obj. Wrong
        // types throw ClassCastException.
        switch (this.classId) {
            case 0:
                ConfigVarsBottomSheet.updateConfigVar((ConfigVar) this.first, (ConfigVarsBottomSheet) this.second, this.state, obj);
                return Unit.INSTANCE;
            default:
                ConfigVarListSelectionBottomSheet.onConfigVarSelected((ConfigVarListSelectionBottomSheet) this.first, (CoroutineScope) this.second, (MutableIntState) this.state, (Integer) obj);
                return Unit.INSTANCE;
        }
    }
}
