/*
 * Binds a Boolean config var to a row with a name label and a switch. Taps on the row or on the
 * switch write the switch state back as selected index 0 when checked and 1 when unchecked.
 */
package dk.brarono.configvars.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import dk.brarono.configvars.ConfigVar
import dk.brarono.configvars.R

class ConfigBooleanViewHolder(itemView: View) : ConfigVarsViewHolder<Boolean>(itemView) {

    private val textName = itemView.findViewById<TextView>(R.id.textName)
    private val switch = itemView.findViewById<SwitchCompat>(R.id.switchConfigVar)

    override fun safeBind(configVar: ConfigVar<Boolean>) {
        textName.text = configVar.name
        switch.isChecked = configVar.value

        // A tap on the row does not toggle the switch by itself, so it is flipped here first.
        itemView.setOnClickListener {
            switch.isChecked = !switch.isChecked
            configVar.setSelectedIndex(if (switch.isChecked) 0 else 1)
        }

        // A tap on the switch itself has already flipped it when this runs.
        switch.setOnClickListener {
            configVar.setSelectedIndex(if (switch.isChecked) 0 else 1)
        }
    }

}
