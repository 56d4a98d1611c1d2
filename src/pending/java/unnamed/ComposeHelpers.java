package unnamed;

import android.net.Uri;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.glance.unit.ColorProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function2;

import app.ui.common.VSpacerKt;

public abstract class ComposeHelpers {

    /**
     * Closes a replace group that the caller must already have opened, for example with
     * consumeLocalContext; without one, the composer's groups become unbalanced.
     */
    public static void applyDpModifier(float value, int changed, int $default, Composer composer, Modifier modifier) {
        VSpacerKt.VSpacer(Dp.constructor_impl(value), changed, $default, composer, modifier);
        composer.endReplaceGroup();
    }

    // === CameraX: cancellation ===
    public static void cancelWithMessage(String message, CallbackToFutureAdapter.Completer completer) {
        // Fails the future with a cancellation exception, so anyone waiting on it gets this
        // failure instead of a result.
        completer.setException(new CameraControl.OperationCanceledException(message));
    }

    public static void rememberAndApply(Function2 block, int key, Composer composer, int changed) {
        // The key is stored as the remembered value before the block is applied, with changed, to
        // the current node.
        composer.updateRememberedValue(key);
        composer.apply(changed, block);
    }

    /**
     * Emits the same spacer as applyDpModifier but leaves the current group open, returning the
     * tracing flag instead.
     */
    public static boolean applyDpModifierAndCheckTrace(float value, int changed, int $default, Composer composer, Modifier modifier) {
        VSpacerKt.VSpacer(Dp.constructor_impl(value), changed, $default, composer, modifier);
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Angle is in radians. Example: angle π/2, amplitude 3 and offset 1 give 4.
     */
    public static double sinScaleOffset(double angle, double amplitude, double offset) {
        return Math.sin(angle) * amplitude + offset;
    }

    /**
     * Not clamped, so an x outside the expected range extrapolates. Example: x 5, start 2, scale 3
     * and decay 1 give (5-2)*3+1 = 10.
     */
    public static float lerpScaled(float x, float start, float scale, float decay) {
        return (x - start) * scale + decay;
    }

    public static int hashCombine(ColorProvider colorProvider, int seed, int multiplier) {
        // Seed is added before the multiply, and int overflow wraps. Example: hashCode 10, seed 3
        // and multiplier 31 give 403.
        int combined = (colorProvider.hashCode() + seed) * multiplier;
        return combined;
    }

    // === Time ===
    public static long currentTimeMillis() {
        // Wall-clock milliseconds since the epoch. The value jumps when the system clock is
        // changed, so it does not measure intervals reliably.
        return new Date().getTime();
    }

    // === CameraX: surface combinations ===
    public static SurfaceCombination addConfigAndCopy(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize configSize,
                                                      SurfaceCombination surfaceCombination,
                                                      ArrayList mutableFeatureList,
                                                      SurfaceCombination copiedCombination) {
        // The config goes into surfaceCombination, copiedCombination is stored in the list, and a
        // new empty combination is returned for the next entry.
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(type, configSize));
        mutableFeatureList.add(copiedCombination);
        return new SurfaceCombination();
    }

    // === Collection helpers ===
    public static Object fromEnd(int n, List list) {
        // n counts from the end: n = 1 returns the last element, and n = 0 or n > size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }

    public static Object consumeLocalContext(Composer composer, int key) {
        // The group is left open; the caller must end it after using the context.
        composer.startReplaceGroup(key);
        return composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
    }

    // === String formatting ===
    public static String concatIntsAndStrings(int width, int height, String extra, String radius) {
        // Output order is extra, width, radius, height; e.g. "size=", 1920, "x", 1080 gives
        // "size=1920x1080".
        return new StringBuilder(extra)
                .append(width)
                .append(radius)
                .append(height)
                .toString();
    }

    /**
     * A null first argument throws NullPointerException in the StringBuilder(String) constructor;
     * a null later argument is appended as the text "null".
     */
    public static String concatIntAndString(int value, String target) {
        return new StringBuilder(target)
                .append(value)
                .toString();
    }

    /**
     * Mutates the caller's builder, so the result also includes whatever the builder already held.
     */
    public static String appendLongAndString(long value, String target, StringBuilder builder) {
        builder.append(value);
        builder.append(target);
        return builder.toString();
    }

    public static String concatUriAndString(Uri uri, String target) {
        return new StringBuilder(target)
                .append(uri)
                .toString();
    }

    public static String concatTwoStrings(String target, String key) {
        return new StringBuilder(target)
                .append(key)
                .toString();
    }

    public static String concatThreeStrings(String key, String bucketName, String keyTemplate) {
        return new StringBuilder(key)
                .append(bucketName)
                .append(keyTemplate)
                .toString();
    }

    public static String concatFourStrings(String key, String bucketName, String keyTemplate, String tail) {
        return new StringBuilder(key)
                .append(bucketName)
                .append(keyTemplate)
                .append(tail)
                .toString();
    }

    public static String concatFiveStrings(String key, String bucketName, String keyTemplate, String tail, String tail2) {
        return new StringBuilder(key)
                .append(bucketName)
                .append(keyTemplate)
                .append(tail)
                .append(tail2)
                .toString();
    }

    public static String appendListAndString(String target, List key, StringBuilder value) {
        // The list is appended through its toString, e.g. "[a, b]".
        value.append(key);
        value.append(target);

        return value.toString();
    }

    public static String appendIntAndString(StringBuilder builder, String content, int messageId) {
        builder.append(messageId);
        builder.append(content);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String content, String suffix) {
        builder.append(content);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String content, String key, String message) {
        builder.append(content);
        builder.append(key);
        builder.append(message);
        return builder.toString();
    }

    public static String appendBooleanAndString(StringBuilder builder, boolean removed, String queueName) {
        builder.append(removed);
        builder.append(queueName);

        return builder.toString();
    }

    // === StringBuilder factories ===
    public static StringBuilder builderWithIntAndStrings(int value, String message, String context) {
        // Returns the builder rather than a String, so the caller can keep appending.
        return new StringBuilder(message)
                .append(value)
                .append(context);
    }

    public static StringBuilder newBuilderWithStrings(String queueName, String priorityRaw) {
        return new StringBuilder()
                .append(queueName)
                .append(priorityRaw);
    }

    public static StringBuilder builderWithMixedValues(String message, String context, int queueName, int priority, String jobName) {
        return new StringBuilder(message)
                .append(queueName)
                .append(context)
                .append(priority)
                .append(jobName);
    }

    public static StringBuilder builderWithThreeStrings(String message, String key, String suffix) {
        return new StringBuilder(message)
                .append(key)
                .append(suffix);
    }

    public static StringBuilder builderWithFiveStrings(String key, String message, String context, String jobName, String errorMessage) {
        return new StringBuilder(key)
                .append(message)
                .append(context)
                .append(jobName)
                .append(errorMessage);
    }

    public static Function2 applyNodeUpdates(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy setMeasurePolicy, Composer composer2, CompositionLocalMap setResolvedCompositionLocals) {
        // Updater writes a value into the node only when inserting or when it differs from the
        // stored one. The composite-key-hash setter is returned for the caller to apply next.
        Updater.set_impl_2(composer, setMeasurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, setResolvedCompositionLocals, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }


}
