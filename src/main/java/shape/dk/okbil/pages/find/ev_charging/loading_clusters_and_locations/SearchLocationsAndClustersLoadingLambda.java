/*
 * Packs the arguments of a loading-card composable into a three-argument function object, so
 * Compose code can call it later with a scope, the Composer and an int. The stored variant picks
 * the target: 0 forwards to loadingCardColumnContent with a ColumnScope, and any other value
 * forwards to loadingCardContent with an AnimatedVisibilityScope. Both paths pass the six captured
 * values in the same order and return Unit.
 */
package shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.airbnb.lottie.compose.LottieCompositionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SearchLocationsAndClustersLoadingLambda implements Function3 {
    public final int variant;
    public final long color;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final String text;
    public final LottieCompositionResult compositionProvider;

    /**
     * The int variant is the last constructor argument, though invoke reads it first. The other
     * six values are stored unchanged and reused on every later call.
     */
    public SearchLocationsAndClustersLoadingLambda(long j, boolean z, boolean z2, boolean z3, String str, LottieCompositionResult compositionProvider, int i) {
        this.variant = i;
        this.color = j;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.text = str;
        this.compositionProvider = compositionProvider;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // Casts are unchecked here, so a scope of the other kind throws
                // ClassCastException. A null third argument throws NullPointerException when it is
                // unboxed.
                SearchLocationsAndClustersLoadingKt.loadingCardColumnContent(this.color, this.firstFlag, this.secondFlag, this.thirdFlag, this.text, this.compositionProvider, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                return Unit.INSTANCE;
            default:
                SearchLocationsAndClustersLoadingKt.loadingCardContent(this.color, this.firstFlag, this.secondFlag, this.thirdFlag, this.text, this.compositionProvider, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                return Unit.INSTANCE;
        }
    }
}
