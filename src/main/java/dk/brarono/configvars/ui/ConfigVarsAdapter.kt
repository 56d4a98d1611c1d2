/*
 * Lists config vars in a RecyclerView and picks each row's holder through resolveViewType. A
 * Boolean value gets type 0 and the switch row, any other value gets type 1 and the spinner row.
 */
package dk.brarono.configvars.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.brarono.configvars.ConfigVar

class ConfigVarsAdapter(
    initialConfigVars: List<ConfigVar<*>> = emptyList()
) : RecyclerView.Adapter<ConfigVarsViewHolder<*>>() {

    var configVars = initialConfigVars
        set(value) {
            field = value
            // Every assignment redraws all rows, since no finer change is reported.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return configVars.size
    }

    override fun getItemViewType(position: Int): Int {
        return resolveViewType(configVars[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigVarsViewHolder<*> {
        return viewHolderCreators[viewType]?.invoke(parent)
            ?: throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: ConfigVarsViewHolder<*>, position: Int) {
        holder.bind(configVars[position])
    }

}
