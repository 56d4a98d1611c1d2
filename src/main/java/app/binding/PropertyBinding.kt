package app.binding

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A switch row bound to a Boolean property: it shows the property's name and value, writes the
 * new value to the property when toggled, then calls [onChange].
 */
@Composable
fun PropertyBinding(property: MutablePropertyReference0Impl, onChange: () -> Unit) {
    var checked by remember(property) { mutableStateOf(property.get() as Boolean) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = property.name, modifier = Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = {
                property.set(it)
                checked = it
                onChange()
            }
        )
    }
}
