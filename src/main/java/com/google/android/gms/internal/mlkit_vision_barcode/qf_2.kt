package com.google.android.gms.internal.mlkit_vision_barcode

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * The app's own bridge from Compose to its data-binding layouts (placed in this package by the
 * shrinker).
 */
object qf_2 {
    /**
     * Shows the data-binding layout [layoutId] in Compose: it is inflated once, and [bind] is
     * handed its binding (of the layout's binding class) on every recomposition before the
     * pending bindings run.
     */
    @JvmStatic
    @Composable
    fun a(modifier: Modifier, bind: Function1<Nothing, Any?>, @LayoutRes layoutId: Int) {
        AndroidView(
            factory = { context ->
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, null, false).root
            },
            modifier = modifier,
            update = { view ->
                val binding = DataBindingUtil.getBinding<ViewDataBinding>(view) ?: return@AndroidView
                @Suppress("UNCHECKED_CAST")
                (bind as (ViewDataBinding) -> Any?).invoke(binding)
                binding.executePendingBindings()
            }
        )
    }
}
