// Stand-in for Compose ui-viewbinding's AndroidViewBinding (androidx.compose.ui:ui-viewbinding,
// not served here): inflates the binding (with the parent fragment's inflater where there is one)
// into an AndroidView, runs update on each recomposition, and on release removes the fragments of
// its FragmentContainerViews before onRelease. d and e are the entry points that the app's shrunk
// code calls (the release step and the restart of the composable).
@file:JvmName("AndroidViewBindingKt")

package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment
import androidx.viewbinding.ViewBinding

private val bindingTag = "androidx.compose.ui.viewinterop.binding".hashCode()

@Suppress("UNCHECKED_CAST")
private fun <T : ViewBinding> View.binding(): T = getTag(bindingTag) as T

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidViewBinding(factory, modifier, null, {}, update)
}

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    val localView = LocalView.current
    val parentFragment = remember(localView) {
        try {
            localView.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            null   // not inside a fragment
        }
    }
    AndroidView(
        factory = { context ->
            val inflater = parentFragment?.layoutInflater ?: LayoutInflater.from(context)
            val binding = factory(inflater, FrameLayout(context), false)
            binding.root.setTag(bindingTag, binding)
            binding.root
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { view: View -> view.binding<T>().reset() } },
        onRelease = { view: View -> d({ b: T -> b.onRelease() }, parentFragment, view.context, view) },
        update = { view: View -> view.binding<T>().update() },
    )
}

/** Release: the fragments in the binding's FragmentContainerViews are removed, then onRelease runs. */
fun <T : ViewBinding> d(onRelease: (T) -> Unit, parentFragment: Fragment?, context: Context, view: View) {
    val fragmentManager = parentFragment?.childFragmentManager
        ?: (context as? FragmentActivity)?.supportFragmentManager
    if (fragmentManager != null && !fragmentManager.isStateSaved) {
        val containers = ArrayList<FragmentContainerView>()
        collectContainers(view, containers)
        for (container in containers) {
            val fragment = fragmentManager.findFragmentById(container.id) ?: continue
            fragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }
    onRelease(view.binding())
}

private fun collectContainers(view: View, out: MutableList<FragmentContainerView>) {
    if (view is FragmentContainerView) {
        out.add(view)
    } else if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            collectContainers(view.getChildAt(i), out)
        }
    }
}

/** Restart of the composable as the shrunk code calls it (flags: the changed bits it was called with). */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> e(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T,
    modifier: Modifier,
    onReset: ((T) -> Unit)?,
    update: (T) -> Unit,
    onRelease: (T) -> Unit,
    flags: Int,
    otherFlags: Int,
    composer: Composer,
    changed: Int,
): Any {
    val content: @Composable () -> Unit = {
        AndroidViewBinding(factory, modifier, onReset?.let { r -> { r(this) } }, { onRelease(this) }, { update(this) })
    }
    (content as (Composer, Int) -> Unit)(composer, flags or 1)
    return Unit
}

/** The composable's default blocks (update, reset, release) as the shrunk code hands them on: they do nothing. */
fun a(binding: ViewBinding): Any = Unit

fun b(binding: ViewBinding): Any = Unit

fun g(binding: ViewBinding): Any = Unit
