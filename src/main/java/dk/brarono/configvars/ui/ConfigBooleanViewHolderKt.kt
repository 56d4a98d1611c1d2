/*
 * Supplies the factory that inflates the Boolean row layout, unattached, and wraps it in a
 * ConfigBooleanViewHolder for the adapter.
 */
@file:JvmName("ConfigBooleanViewHolderKt")

package dk.brarono.configvars.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import dk.brarono.configvars.R

internal fun createConfigBooleanViewHolder(): (parent: ViewGroup) -> ConfigVarsViewHolder<*> = { parent ->
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_configvar_boolean, parent, false)
    ConfigBooleanViewHolder(view)
}
