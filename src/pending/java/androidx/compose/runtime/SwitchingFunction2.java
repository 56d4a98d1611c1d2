/*
 * Applies the same dispatch pattern to two-argument lambdas: a fixed body index and one captured
 * value are set at construction, and invoke casts the captured value and both arguments before
 * calling the chosen static method. Indices 0 and 1 expect a Set and a Snapshot, and every other
 * index reaches the ComposerKt body, which needs an Integer first argument.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import charging.ChargingDataSource;

import kotlin.jvm.functions.Function2;

// Runs one of several two-argument lambda bodies, chosen by switchIndex.
public final class SwitchingFunction2 implements Function2 {
    public final int switchIndex;
    public final Object captured;

    public SwitchingFunction2(Object obj, int i) {
        this.switchIndex = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                return Recomposer$recompositionRunner$2.b((Recomposer) this.captured, (Set) obj, (Snapshot) obj2);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((ChargingDataSource) this.captured, (Set) obj, (Snapshot) obj2);
            default:
                return ComposerKt.a((RememberManager) this.captured, (Integer) obj, obj2);
        }
    }
}
