/*
 * Collects stateless static helpers that share no data and can be called in any order. They cover
 * small arithmetic formulas, string and StringBuilder concatenation, map construction, and thin
 * wrappers over Compose, theme, resource and messaging calls. Each helper either returns a value
 * built from its arguments or forwards them to another call.
 */
package okio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.databinding.ObservableField;

import app.bindingadapters.ThemeAccess;
import app.di2.AppContextProvider;
import app.events.MessageSender;
import app.ui.common.VSpacerKt;

import com.google.android.gms.internal.mlkit_vision_barcode.y0_2;
import com.google.firebase.perf.util.i;

import data.DataObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import qb.e_2;

import sb.g;

public abstract class GeneralUtils {
    public static double scaleAndOffset(double value, double baseOffset, double multiplier, double endOffset) {
        // For example, value 5, baseOffset 2, multiplier 3 and endOffset 1 give (5 - 2) * 3 + 1 =
        // 10.
        return (value - baseOffset) * multiplier + endOffset;
    }

    public static float scaleFloat(float value, float scaleFactor, float endValue, float multiplier) {
        // The subtraction happens before the multiplication, so value 2, scaleFactor 3, endValue
        // 10 and multiplier 0.5 give (10 - 6) * 0.5 = 2.
        return (endValue - value * scaleFactor) * multiplier;
    }

    public static ClassCastException classCastException(Object obj) {
        // The exception is returned, not thrown. A null obj throws NullPointerException here
        // first.
        obj.getClass();
        return new ClassCastException();
    }

    public static String integerToString(int i) {
        return y0_2.b(new Integer(i));
    }

    public static String appendBoolean(String str, boolean z) {
        return new StringBuilder(str).append(z).toString();
    }

    public static String appendPath(Path path, String baseString) {
        return new StringBuilder(baseString).append(path).toString();
    }

    public static StringBuilder appendDouble(String base, String separator, double number) {
        // The number goes before the separator, and the builder is returned still open, so ("x",
        // ",", 1.5) holds "x1.5,".
        return new StringBuilder(base).append(number).append(separator);
    }

    public static HashMap singleEntryMap(Class key, DataObject value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map unmodifiableCopy(HashMap childMap) {
        // Copying first means later changes to childMap do not show through. Writes to the result
        // throw UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(childMap));
    }

    public static void checkComposers(Composer composer, Composer other, int flags) {
        ThemeAccess.getCviTypography(composer).getClass();
        ThemeAccess.getAppCviColors(other, flags).getClass();
    }

    public static void updateAndCommit(i source, e_2 target, e_2 released) {
        target.m(source.b());
        g.c(released);
    }

    public static void setStringResource(AppContextProvider app, int resId, ObservableField field) {
        app.getClass();
        // The string comes from the static getContext, not from app, which is only null-checked.
        field.set(AppContextProvider.getContext().getString(resId));
    }

    public static void concatAndPost(String timeAgoKey, String timeAgoStyle, String loadingTextKey) {
        MessageSender.post(loadingTextKey, new StringBuilder(timeAgoKey).append(timeAgoStyle).toString());
    }

    public static void appendAll(StringBuilder builder, String title, double distance, String suffix) {
        builder.append(title);
        builder.append(distance);
        builder.append(suffix);
    }

    public static boolean composeSpacer(float height, int changed, int changed1, Composer composer, Modifier modifier) {
        VSpacerKt.VSpacer(Dp.constructor_impl(height), changed, changed1, composer, modifier);
        composer.endNode();
        // Returns whether Compose tracing is in progress, which says nothing about the spacer.
        return ComposerKt.isTraceInProgress();
    }
}
