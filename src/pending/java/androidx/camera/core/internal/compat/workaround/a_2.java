/*
 * Picks one of several orderings by a and delegates to what b holds: a static helper taking b and
 * both arguments, a wrapped comparator applied to map entry values, a two-argument function whose
 * Number result is narrowed to int, a chain of key functions, or a key extractor.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;
import androidx.compose.ui.semantics.SemanticsSortKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.LabelLambdaDispatcher;

import map.poi.ScoringFunction;

import shape.dk.okbil.pages.find.parking.utils.PolyLabelKt;

import sorting.KeyExtractor;

import app.sponsor.SponsorClubComparator;

import unnamed.LambdaDispatcher;

public final class a_2 implements Comparator {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (a) {
            case 0:
                // Kinds 0, 1, 3 and 11 return the helper's result unchanged.
                return SurfaceSorter.a((SurfaceSorter) b, (SessionConfig.OutputConfig) o1, (SessionConfig.OutputConfig) o2);
            case 1:
                return SemanticsSortKt.a((Function2) b, o1, o2);
            case 2:
                // Entries are compared by value only, so two entries with equal values compare as
                // 0 even when their keys differ.
                return ((Comparator) b).compare(((Map.Entry) o1).getValue(), ((Map.Entry) o2).getValue());
            case 3:
                return MaterialButtonGroup.a((MaterialButtonGroup) b, (MaterialButton) o1, (MaterialButton) o2);
            case 4:
                // Kinds 4, 5, 7 to 10, 12 and 13 cast b to a function type and narrow its Number
                // result with intValue().
                return ((Number) ((LambdaDispatcher) b).invoke(o1, o2)).intValue();
            case 5:
                return ((Number) ((LambdaDispatcher) b).invoke(o1, o2)).intValue();
            case 6:
                // Key functions are tried in array order and the first nonzero comparison decides;
                // if every key ties, or the array is empty, the result is 0. compareValues orders
                // a null key before any non-null one.
                for (Function1 function1 : (Function1[]) b) {
                    int result = ComparisonsKt.compareValues((Comparable) function1.invoke(o1), (Comparable) function1.invoke(o2));
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
            case 7:
                return ((Number) ((SponsorClubComparator) b).invoke(o1, o2)).intValue();
            case 8:
                return ((Number) ((SponsorClubComparator) b).invoke(o1, o2)).intValue();
            case 9:
                return ((Number) ((SponsorClubComparator) b).invoke(o1, o2)).intValue();
            case 10:
                return ((Number) ((SponsorClubComparator) b).invoke(o1, o2)).intValue();
            case 11:
                return PolyLabelKt.compareViaFunction((LabelLambdaDispatcher) b, o1, o2);
            case 12:
                return ((Number) ((ScoringFunction) b).invoke(o1, o2)).intValue();
            case 13:
                return ((Number) ((ScoringFunction) b).invoke(o1, o2)).intValue();
            default:
                KeyExtractor keyExtractor = (KeyExtractor) b;
                // Subtracting in reverse order sorts by descending key: with keys 3 for o1 and 5
                // for o2 the result is 2, so o1 is placed after o2.
                return keyExtractor.extract(o2) - keyExtractor.extract(o1);
        }
    }
}
