package androidx.compose.runtime.snapshots

/**
 * The app's own one-argument click wrappers (placed in this package by the shrinker): each kind is
 * a lambda lifted from a screen (a product, pump or connector row, a page action) that hands the
 * item it is called with on to [callback]. Screens remember one per callback, so a row keeps the
 * same handler across recompositions.
 */
class b_2(private val callback: Function1<*, *>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) {
        (callback as (Any?) -> Any?).invoke(item)
    }
}
