/*
 * Feeds a config var's values to a Spinner, one row per value, showing the value's name beside the
 * parent name fixed at construction. Item ids equal positions, so position 2 has id 2.
 */
package dk.brarono.configvars.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import dk.brarono.configvars.ConfigValue
import dk.brarono.configvars.R

class ConfigValuesAdapter(
    private val name: String,
    initialValues: List<ConfigValue<*>> = emptyList(),
) : BaseAdapter() {

    var configValues: List<ConfigValue<*>> = initialValues

    override fun getCount(): Int {
        return configValues.size
    }

    override fun getItem(position: Int): ConfigValue<*> {
        return configValues[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val value = getItem(position)

        // A recycled row is reused as is; a fresh row needs a non-null parent, or the !! throws.
        val retView = convertView
            ?: LayoutInflater.from(parent!!.context).inflate(R.layout.item_configvalue, parent, false)

        retView.findViewById<TextView>(R.id.textName).text = value.name
        retView.findViewById<TextView>(R.id.textParentName).text = name

        return retView
    }

}
