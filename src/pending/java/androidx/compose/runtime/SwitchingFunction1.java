/*
 * One Function1 class stands in for eleven single-argument lambdas. The constructor records which
 * body to run and the one value it captured. invoke then casts that value and its argument to the
 * types the chosen static method takes, and returns that method's result. Indices 0 to 9 select
 * fixed bodies, and any other value, negatives included, falls to the SnapshotMutableStateImpl
 * body.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

// Runs one of several single-argument lambda bodies, chosen by switchIndex.
public final class SwitchingFunction1 implements Function1 {
    public final int switchIndex;
    public final Object captured;

    /**
     * The captured value comes first and the index second; both are final, so one instance always
     * runs the same body with the same captured object.
     */
    public SwitchingFunction1(Object obj, int i) {
        this.switchIndex = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switchIndex) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.captured, (NestedMovableContent) obj);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.c((MutableScatterSet) this.captured, obj);
            case 2:
                return ComposerImpl.c(this.captured, obj);
            case 3:
                return MovableContentState.a((MovableContentState) this.captured, (MovableContentStateReference) obj);
            case 4:
                return Recomposer.a((ControlledComposition) this.captured, obj);
            case 5:
                return Recomposer.g((Recomposer) this.captured, (Throwable) obj);
            case 6:
                // Cases 6 to 9 cast to a boxed type, so passing, say, an Integer where a Double is
                // expected throws ClassCastException instead of converting the number.
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.captured, (Double) obj);
            case 7:
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.captured, (Float) obj);
            case 8:
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.captured, (Integer) obj);
            case 9:
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.captured, (Long) obj);
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.captured, obj);
        }
    }
}
