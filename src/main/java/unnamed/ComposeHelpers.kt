/*
 * Static helpers for Compose, CameraX and string-building call sites. consumeLocalContext opens a
 * replace group and reads the Android context, and applyDpModifier draws a vertical spacer and
 * closes the open group. applyNodeUpdates pushes a measure policy and composition locals onto the
 * layout node. It returns the composite key hash setter, which rememberAndApply can schedule. The
 * CameraX helpers fail a pending future with a cancellation and fill surface combinations. The
 * rest compute small arithmetic values or join their arguments, in a fixed order, into strings or
 * builders, and null arguments come out as "null".
 */
package unnamed

import android.net.Uri

import androidx.camera.core.CameraControl
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ExplicitGroupsComposable
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.glance.unit.ColorProvider

import java.util.ArrayList
import java.util.Date

import app.ui.common.VSpacer

abstract class ComposeHelpers {

    companion object {

        /**
         * Draws a VSpacer of value dp and then ends the replace group open on the current
         * composer, so a group must already be open before the call, as consumeLocalContext leaves
         * one.
         */
        @Composable
        @ExplicitGroupsComposable
        @JvmStatic
        fun applyDpModifier(value: Float, modifier: Modifier?) {
            VSpacer(Dp(value), modifier)
            currentComposer.endReplaceGroup()
        }

        // === CameraX: cancellation ===
        @JvmStatic
        fun cancelWithMessage(message: String, completer: CallbackToFutureAdapter.Completer<*>) {
            // The completer's future fails with CameraX's cancellation exception carrying message,
            // so anyone waiting on it gets a cancellation, not a result.
            completer.setException(CameraControl.OperationCanceledException(message))
        }

        /**
         * Stores key as the remembered value in the composer's current slot, then schedules block
         * on the node being emitted with changed as its Int argument; the setter that
         * applyNodeUpdates returns fits block's type.
         */
        @JvmStatic
        internal fun rememberAndApply(block: ComposeUiNode.(Int) -> Unit, key: Int, composer: Composer, changed: Int) {
            composer.updateRememberedValue(key)
            composer.apply(changed, block)
        }

        /**
         * Draws the same spacer as applyDpModifier but leaves the group open, and reports whether
         * composition tracing is on.
         */
        @Composable
        @ExplicitGroupsComposable
        @JvmStatic
        fun applyDpModifierAndCheckTrace(value: Float, modifier: Modifier?): Boolean {
            VSpacer(Dp(value), modifier)
            return isTraceInProgress()
        }

        /**
         * Angle is in radians: angle π/2, amplitude 2, offset 1 gives 1·2+1 = 3.
         */
        @JvmStatic
        fun sinScaleOffset(angle: Double, amplitude: Double, offset: Double): Double {
            return Math.sin(angle) * amplitude + offset
        }

        /**
         * x 5, start 3, scale 2, decay 1 gives (5−3)·2+1 = 5.
         */
        @JvmStatic
        fun lerpScaled(x: Float, start: Float, scale: Float, decay: Float): Float {
            return (x - start) * scale + decay
        }

        @JvmStatic
        fun hashCombine(colorProvider: ColorProvider, seed: Int, multiplier: Int): Int {
            // Int arithmetic wraps on overflow, so large hashes or multipliers can give a negative
            // result.
            val combined = (colorProvider.hashCode() + seed) * multiplier
            return combined
        }

        // === Time ===
        @JvmStatic
        fun currentTimeMillis(): Long {
            // Milliseconds since the Unix epoch, read from a new Date.
            return Date().time
        }

        // === CameraX: surface combinations ===
        @JvmStatic
        fun addConfigAndCopy(
            type: SurfaceConfig.ConfigType, configSize: SurfaceConfig.ConfigSize,
            surfaceCombination: SurfaceCombination,
            mutableFeatureList: ArrayList<SurfaceCombination>,
            copiedCombination: SurfaceCombination,
        ): SurfaceCombination {
            // surfaceCombination gains the config, but copiedCombination is the one added to the
            // list; the returned combination is new and empty, ready for the next configs.
            surfaceCombination.addSurfaceConfig(SurfaceConfig.create(type, configSize))
            mutableFeatureList.add(copiedCombination)
            return SurfaceCombination()
        }

        // === Collection helpers ===
        @JvmStatic
        fun fromEnd(n: Int, list: List<*>): Any? {
            // n counts from the end: in a list of 3, n 1 gives index 2, the last element; n 0 or n
            // above the size throws IndexOutOfBoundsException.
            return list.get(list.size - n)
        }

        @JvmStatic
        fun consumeLocalContext(composer: Composer, key: Int): Any? {
            // The group opened here stays open on return and must be closed later, as
            // applyDpModifier does.
            composer.startReplaceGroup(key)
            return composer.consume(LocalContext)
        }

        // === String formatting ===
        @JvmStatic
        fun concatIntsAndStrings(width: Int, height: Int, extra: String, radius: String): String {
            // Order is extra, width, radius, height: "size ", 640, "x", 480 gives "size 640x480".
            return StringBuilder(extra)
                .append(width)
                .append(radius)
                .append(height)
                .toString()
        }

        @JvmStatic
        fun concatIntAndString(value: Int, target: String): String {
            // target comes first: "id=" and 7 give "id=7".
            return StringBuilder(target)
                .append(value)
                .toString()
        }

        /**
         * Appends to the caller's builder, which keeps the text after return; a null target is
         * written as "null".
         */
        @JvmStatic
        fun appendLongAndString(value: Long, target: String?, builder: StringBuilder): String {
            builder.append(value)
            builder.append(target)
            return builder.toString()
        }

        @JvmStatic
        fun concatUriAndString(uri: Uri?, target: String): String {
            return StringBuilder(target)
                .append(uri)
                .toString()
        }

        /**
         * Here and in the other concat helpers, a null argument is written as "null", not skipped.
         */
        @JvmStatic
        fun concatTwoStrings(target: String, key: String?): String {
            return StringBuilder(target)
                .append(key)
                .toString()
        }

        @JvmStatic
        fun concatThreeStrings(key: String, bucketName: String?, keyTemplate: String?): String {
            return StringBuilder(key)
                .append(bucketName)
                .append(keyTemplate)
                .toString()
        }

        @JvmStatic
        fun concatFourStrings(key: String, bucketName: String?, keyTemplate: String?, tail: String?): String {
            return StringBuilder(key)
                .append(bucketName)
                .append(keyTemplate)
                .append(tail)
                .toString()
        }

        @JvmStatic
        fun concatFiveStrings(key: String, bucketName: String?, keyTemplate: String?, tail: String?, tail2: String?): String {
            return StringBuilder(key)
                .append(bucketName)
                .append(keyTemplate)
                .append(tail)
                .append(tail2)
                .toString()
        }

        /**
         * The list is written through its toString, such as [a, b], before target.
         */
        @JvmStatic
        fun appendListAndString(target: String?, key: List<*>?, value: StringBuilder): String {
            value.append(key)
            value.append(target)

            return value.toString()
        }

        /**
         * messageId is written before content, the reverse of the parameter order.
         */
        @JvmStatic
        fun appendIntAndString(builder: StringBuilder, content: String?, messageId: Int): String {
            builder.append(messageId)
            builder.append(content)
            return builder.toString()
        }

        @JvmStatic
        fun appendTwoStrings(builder: StringBuilder, content: String?, suffix: String?): String {
            builder.append(content)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendThreeStrings(builder: StringBuilder, content: String?, key: String?, message: String?): String {
            builder.append(content)
            builder.append(key)
            builder.append(message)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanAndString(builder: StringBuilder, removed: Boolean, queueName: String?): String {
            builder.append(removed)
            builder.append(queueName)

            return builder.toString()
        }

        // === StringBuilder factories ===
        @JvmStatic
        fun builderWithIntAndStrings(value: Int, message: String, context: String?): StringBuilder {
            // Returns the builder, not a string, so the caller can keep appending; value goes
            // between message and context.
            return StringBuilder(message)
                .append(value)
                .append(context)
        }

        /**
         * Starts from an empty builder, so two nulls give "nullnull".
         */
        @JvmStatic
        fun newBuilderWithStrings(queueName: String?, priorityRaw: String?): StringBuilder {
            return StringBuilder()
                .append(queueName)
                .append(priorityRaw)
        }

        @JvmStatic
        fun builderWithMixedValues(message: String, context: String?, queueName: Int, priority: Int, jobName: String?): StringBuilder {
            // Written order is message, queueName, context, priority, jobName, not the parameter
            // order.
            return StringBuilder(message)
                .append(queueName)
                .append(context)
                .append(priority)
                .append(jobName)
        }

        @JvmStatic
        fun builderWithThreeStrings(message: String, key: String?, suffix: String?): StringBuilder {
            return StringBuilder(message)
                .append(key)
                .append(suffix)
        }

        @JvmStatic
        fun builderWithFiveStrings(key: String, message: String?, context: String?, jobName: String?, errorMessage: String?): StringBuilder {
            return StringBuilder(key)
                .append(message)
                .append(context)
                .append(jobName)
                .append(errorMessage)
        }

        /**
         * Updater.set runs a setter only when its value differs from the one last set or the node
         * is new, so unchanged policies and locals are not applied again; the key hash setter is
         * returned for the caller to run.
         */
        @JvmStatic
        internal fun applyNodeUpdates(
            companion: ComposeUiNode.Companion,
            composer: Updater<ComposeUiNode>,
            setMeasurePolicy: MeasurePolicy,
            composer2: Updater<ComposeUiNode>,
            setResolvedCompositionLocals: CompositionLocalMap,
        ): ComposeUiNode.(Int) -> Unit {
            composer.set(setMeasurePolicy, companion.SetMeasurePolicy)
            composer2.set(setResolvedCompositionLocals, companion.SetResolvedCompositionLocals)
            return companion.SetCompositeKeyHash
        }
    }

}
