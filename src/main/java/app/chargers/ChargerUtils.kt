/*
 * Top-level helpers that the Kotlin compiler gathers into a JVM facade class named ChargerUtils,
 * which other files may share through JvmMultifileClass. Most of them build or extend Compose
 * vector paths, wrap a SwitchingProvider for a Dagger component, or build Promises after a null
 * check. The rest concatenate strings with StringBuilder, read strings from the global AppContext,
 * or log to BranchLogger. No helper keeps state between calls. The only shared objects are the
 * builders, fields and maps that callers pass in.
 */
@file:JvmName("ChargerUtils")
@file:JvmMultifileClass

package app.chargers

import android.content.Context
import android.util.DisplayMetrics
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.databinding.ObservableField
import app.bindingadapters.RegistrarEntry
import app.bindings.AppContext
import app.common.ObserverKey
import dagger.internal.b_2
import dagger.internal.e_2
import dagger.internal.f_2
import app.di2.AppComponent
import app.di2.SwitchingProvider
import dispatch.FocusOnEnabledEffect
import dispatch.MarkerBase
import dk.brarono.componentkit3.Promise
import io.branch.referral.BranchLogger
import java.util.Date
import java.util.HashMap
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.ReflectionFactory
import org.json.JSONException
import serialization.DoubleSerializer
import unnamed.ComposeHelpers

/**
 * Returns a builder that is still open, so the caller can add more segments. For example, (0, 0,
 * 10, 0) gives moveTo(0, 0) and then lineTo(10, 0).
 */
fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): PathBuilder = PathBuilder().apply {
    moveTo(startX, startY)
    lineTo(endX, endY)
}

/**
 * Both newFactory and newProvider create a new SwitchingProvider for the id on each call; this one
 * hands it to f_2.a and newProvider hands it to b_2.b.
 */
fun newFactory(component: AppComponent, id: Int): e_2<*> = f_2.a(SwitchingProvider<Any>(component, id))

/**
 * Adds two absolute lines and closes back to the start of the subpath. The returned nodes cover
 * every command in the builder, not only these three.
 */
fun PathBuilder.closedPathNodes(x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
    lineTo(x1, y1)
    lineTo(x2, y2)
    close()
    return nodes
}

/**
 * Works like SVG "s": the first control point is the reflection of the previous curve's second
 * control point, and both pairs are relative to the current point.
 */
fun PathBuilder.closedCurvePathNodes(dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
    reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    close()
    return nodes
}

/**
 * Int arithmetic wraps on overflow. For example, a hashCode of 10 with offset 3 and factor 31
 * gives (10 + 3) * 31 = 403.
 */
fun Date.hashDate(offset: Int, factor: Int): Int = (this.hashCode() + offset) * factor

/**
 * The expression is used only in the exception message, so "metrics" yields "metrics must not be
 * null".
 */
fun Context.requireDisplayMetrics(expression: String): DisplayMetrics {
    val displayMetrics: DisplayMetrics? = this.resources.displayMetrics
    return displayMetrics ?: throw NullPointerException("$expression must not be null")
}

fun movePath(x: Float, y: Float): PathBuilder = PathBuilder().apply {
    moveTo(x, y)
}

/**
 * From moveTo(2, 3), lineToRelative(4, 0) ends at (6, 3).
 */
fun createRelativeLinePath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder = PathBuilder().apply {
    moveTo(x, y)
    lineToRelative(dx, dy)
}

fun newProvider(component: AppComponent, id: Int): e_2<*> = b_2.b(SwitchingProvider<Any>(component, id))

/**
 * The value is only null-checked and is never stored in the Promise. Mask 3 has bit 0 set and gets
 * the default id, while mask 2 passes the id.
 */
fun createPromise(value: String?, parameterName: String, id: String, mask: Int): Promise<*, *, *> {
    if (value == null) {
        throw NullPointerException("Parameter specified as non-null is null: parameter $parameterName")
    }
    // Bit 0 of the mask selects the constructor's default id.
    return if (mask and 1 != 0) Promise<Any?, Throwable, Any?>() else Promise<Any?, Throwable, Any?>(id)
}

fun createObserverPromise(value: ObserverKey?, parameterName: String, id: String, mask: Int): Promise<*, *, *> {
    if (value == null) {
        throw NullPointerException("Parameter specified as non-null is null: parameter $parameterName")
    }
    // Bit 0 of the mask selects the constructor's default id.
    return if (mask and 1 != 0) Promise<Any?, Throwable, Any?>() else Promise<Any?, Throwable, Any?>(id)
}

/**
 * A promise for the named non-null value: a null throws before any Promise is built. Without an id
 * the promise keeps the constructor's default name.
 */
fun <S, E : Throwable, N> createPromiseFor(value: Any?, parameterName: String, id: String? = null): Promise<S, E, N> {
    if (value == null) {
        throw NullPointerException("Parameter specified as non-null is null: parameter $parameterName")
    }
    return if (id == null) Promise() else Promise(id)
}

/**
 * The receiver becomes the checked value and no id is passed, so a null receiver throws and a
 * non-null one gets a Promise with the default id.
 */
fun Any?.createPromiseFor(parameterName: String): Promise<Any?, Throwable, Any?> = createPromiseFor(this, parameterName)

/**
 * The output order is prefix, text, suffix, which differs from the parameter order; for example
 * ('!', "a", "b") gives "ab!".
 */
fun concatChar(suffix: Char, prefix: String, text: String): String =
    StringBuilder(prefix).append(text).append(suffix).toString()

/**
 * Throws NullPointerException with the given expression when getString returns null.
 */
fun newStringResource(resId: Int, expression: String): String {
    val string: String? = AppContext.getContext().getString(resId)
    return string ?: throw NullPointerException("$expression must not be null")
}

/**
 * ("x=", ";", true) gives "x=true;".
 */
fun concatBoolean(prefix: String, suffix: String, value: Boolean): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

/**
 * A null error or list is appended as "null".
 */
fun concatError(prefix: String, error: Throwable?): String = StringBuilder(prefix).append(error).toString()

fun concatList(prefix: String, list: List<*>?): String = StringBuilder(prefix).append(list).toString()

/**
 * The caller's builder is changed in place, and its whole content is returned, including any text
 * already in it.
 */
fun appendClassName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
    builder.append(factory.getOrCreateKotlinClass(type))
    return builder.toString()
}

/**
 * A mismatch throws IllegalStateException here. A match returns a new
 * UnsupportedOperationException without throwing it, and the caller decides what to do with it.
 */
fun arityError(function: FunctionBase<*>, expectedArity: Int): UnsupportedOperationException {
    if (function.arity != expectedArity) {
        throw IllegalStateException(
            ComposeHelpers.builderWithIntAndStrings(expectedArity, "Wrong function arity, expected: ", ", actual: ")
                .append(function.arity)
                .toString()
        )
    }
    return UnsupportedOperationException()
}

fun singletonMap(type: Class<*>, entry: RegistrarEntry): HashMap<Class<*>, RegistrarEntry> {
    val map = HashMap<Class<*>, RegistrarEntry>()
    map.put(type, entry)
    return map
}

/**
 * From (0, 0), the inputs (10, 0, 0, 10) draw two sides of a triangle and close back to (0, 0).
 */
fun PathBuilder.closedLinePathRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
    this.lineToRelative(dx1, dy1)
    this.lineToRelative(dx2, dy2)
    this.close()
    return this.nodes
}

/**
 * The string comes from the global AppContext, not from a context passed in.
 */
fun setStringField(resId: Int, field: ObservableField<in String>) {
    field.set(AppContext.getContext().getString(resId))
}

fun PathBuilder.closePathVertical(x: Float, y: Float, dy: Float) {
    lineTo(x, y)
    verticalLineToRelative(dy)
    close()
}

/**
 * Leaves the subpath open; (0, 0, 5, 5) ends at (5, 5).
 */
fun PathBuilder.movePathHorizontal(x: Float, y: Float, dx: Float, dy: Float) {
    moveTo(x, y)
    horizontalLineToRelative(dx)
    verticalLineToRelative(dy)
}

fun subscribeFlow(marker: MarkerBase, subscriber: DoubleSerializer) {
    subscriber.register(FocusOnEnabledEffect(marker))
}

fun StringBuilder.appendFloats(first: Float, separator: String, second: Float, suffix: String) {
    this.append(first)
    this.append(separator)
    this.append(second)
    this.append(suffix)
}

/**
 * The third argument is a Boolean, even though the function name says strings.
 */
fun StringBuilder.appendStrings(first: String, separator: String, value: Boolean, suffix: String) {
    this.append(first)
    this.append(separator)
    this.append(value)
    this.append(suffix)
}

fun StringBuilder.appendBooleans(first: Boolean, separator: String, second: Boolean, suffix: String) {
    this.append(first)
    this.append(separator)
    this.append(second)
    this.append(suffix)
}

/**
 * A null message is appended as "null", and everything already in the builder is logged as one
 * warning.
 */
fun logJsonError(error: JSONException, builder: StringBuilder) {
    builder.append(error.message)
    BranchLogger.w(builder.toString())
}
