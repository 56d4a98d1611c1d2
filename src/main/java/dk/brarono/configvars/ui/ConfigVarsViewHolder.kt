/*
 * Row holders share an untyped bind that casts to their own type. The unchecked cast relies on
 * resolveViewType matching each holder to its value.
 */
package dk.brarono.configvars.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.brarono.configvars.ConfigVar

@Suppress("UNCHECKED_CAST")
abstract class ConfigVarsViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(resolved: ConfigVar<*>) {
        safeBind(resolved as ConfigVar<T>)
    }

    abstract fun safeBind(configVar: ConfigVar<T>)

}
