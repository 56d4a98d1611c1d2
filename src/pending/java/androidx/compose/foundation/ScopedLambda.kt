/*
 * Groups several one-argument callbacks that each capture two values plus an int. Invoke casts
 * first, second and its argument to the types the branch chosen by selector needs, and passes
 * value through unchanged. Five selectors forward to outside helpers, and the fallback inflates a
 * data-binding layout. The two secondary constructors fix the selector at 2 and 5.
 */
package androidx.compose.foundation

import android.content.ContentValues
import android.content.Context
import android.view.LayoutInflater
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.jvm.functions.Function1

/**
 * Shared one-argument lambda; [selector] picks the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class ScopedLambda(
    @JvmField val first: Any?,
    @JvmField val value: Int,
    @JvmField val second: Any?,
    @JvmField val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * Branch 2 passes value as the third helper argument, after the string and the list, whereas
     * the other forwarding branches pass it second.
     */
    constructor(value: Int, first: String, second: List<*>) : this(first, value, second, 2)

    /**
     * Selector 5 has no branch of its own, so it reaches the fallback, where value is read as a
     * layout resource id.
     */
    constructor(value: Int, first: Function1<*, *>, second: LifecycleOwner) : this(first, value, second, 5)

    override fun invoke(p0: Any?): Any? {
        return when (selector) {
            0 -> ScrollNode.d(
                first as ScrollNode,
                value,
                second as Placeable,
                p0 as Placeable.PlacementScope,
            )

            1 -> `LazyListState$prefetchScope$1`.a(
                first as Function1<Any?, Any?>,
                value,
                second as LazyListMeasureResult,
                p0 as LazyLayoutPrefetchState.PrefetchResultScope,
            )

            2 -> ImeEditCommand_androidKt.a(
                first as String,
                second as List<Any?>,
                value,
                p0 as TextFieldBuffer,
            )

            3 -> RecomposeScopeImpl.a(
                first as RecomposeScopeImpl,
                value,
                second as MutableObjectIntMap<Any?>,
                p0 as Composition,
            )

            4 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b(
                first as String,
                value,
                second as ContentValues,
                p0 as SupportSQLiteDatabase,
            )

            else -> {
                // Inflates the layout with no parent and without attaching it, so the root view is
                // returned for the caller to add. onBind runs before the lifecycle owner is set,
                // and executePendingBindings then applies the bindings at once instead of on the
                // next frame.
                val onBind = first as Function1<ViewDataBinding, Any?>
                val lifecycleOwner = second as LifecycleOwner?
                val binding: ViewDataBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(p0 as Context), value, null, false)
                onBind.invoke(binding)
                binding.lifecycleOwner = lifecycleOwner
                binding.executePendingBindings()
                binding.root
            }
        }
    }
}
