/*
 * Binds any non-Boolean config var to a spinner of its values and a nested list of the chosen
 * value's own config vars. Spinner picks write the index back to the var.
 */
package dk.brarono.configvars.ui

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import dk.brarono.configvars.ConfigVar
import dk.brarono.configvars.R

class DefaultConfigVarsViewHolder(itemView: View) : ConfigVarsViewHolder<Any>(itemView) {

    val spinner: Spinner
    val recyclerView: RecyclerView
    val viewNestedConfigVars: View

    init {
        this.spinner = itemView.findViewById(R.id.spinnerConfigVar)
        this.recyclerView = itemView.findViewById(R.id.recyclerViewConfigVars)
        this.viewNestedConfigVars = itemView.findViewById(R.id.viewNestedConfigVars)
    }

    override fun safeBind(configVar: ConfigVar<Any>) {
        spinner.adapter = ConfigValuesAdapter(configVar.name, configVar.values)
        // Each bind sets a new adapter and listener, replacing those left by the var a recycled
        // holder showed before.
        spinner.setSelection(configVar.selectedIndex)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                configVar.setSelectedIndex(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        configVar.onConfigValueChanged { value ->
            val nestedConfigVars = value.nestedConfigVars.filter { it.values.size > 1 }
            viewNestedConfigVars.visibility = if (nestedConfigVars.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            recyclerView.adapter = ConfigVarsAdapter(nestedConfigVars)
        }
    }

}
