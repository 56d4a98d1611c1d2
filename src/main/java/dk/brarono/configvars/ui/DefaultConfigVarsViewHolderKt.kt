@file:JvmName("DefaultConfigVarsViewHolderKt")

package dk.brarono.configvars.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import dk.brarono.configvars.R

/**
 * Supplies the factory that inflates the spinner row layout, unattached, and wraps it in a
 * DefaultConfigVarsViewHolder for the adapter.
 */
internal fun createDefaultConfigVarsViewHolder(): (parent: ViewGroup) -> ConfigVarsViewHolder<*> = { parent ->
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_configvar, parent, false)
    DefaultConfigVarsViewHolder(view)
}
