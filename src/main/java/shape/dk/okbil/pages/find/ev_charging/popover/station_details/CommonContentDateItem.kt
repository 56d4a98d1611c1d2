package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import java.text.DateFormat
import java.util.Date

/**
 * A list row of the icon followed by the date and time, in the device's format, filling the width
 * of the list item it is placed in.
 */
@Composable
fun commonContentDateItem(date: Date, iconRes: Int, scope: LazyItemScope) {
    Row(modifier = with(scope) { Modifier.fillParentMaxWidth() }, verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconRes), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date))
    }
}
