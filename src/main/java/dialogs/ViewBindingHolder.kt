/*
 * Base for holders that carry a layout id and an inflater; constructing one always sets ready to
 * true.
 */
package dialogs

import android.view.LayoutInflater
import androidx.databinding.ObservableField

abstract class ViewBindingHolder(@JvmField val layoutId: Int) : Identifiable {
    @JvmField
    val ready: Boolean

    abstract val inflater: LayoutInflater

    init {
        ObservableField<Any>()
        this.ready = true
    }
}
