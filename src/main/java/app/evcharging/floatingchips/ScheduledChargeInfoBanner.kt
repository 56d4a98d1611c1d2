/*
 * Draws a bordered single-row banner with a scheduled-status icon and label on the left and a
 * date-range text on the right. The date text comes from he_2.b, called with the current context
 * and the start and end dates. When that call gives null, only the status group is shown. The
 * banner keeps no state; it recomposes from the two dates passed in.
 */
package app.evcharging.floatingchips

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import com.google.android.gms.internal.mlkit_vision_barcode.he_2
import dk.ok.android.obrono.R
import java.util.Date

@Composable
fun ScheduledChargeInfoBanner(
    startDate: Date,
    endDate: Date,
    modifier: Modifier = Modifier
) {
    // The border is drawn before the padding, so there are 10dp between the rounded border and the
    // content. SpaceBetween puts the status group at the start and the date text at the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, OKTheme.appCviColors.Rose100, RoundedCornerShape(10.dp))
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative and has no content description; the label next to it says
            // what the status is.
            Image(
                painter = painterResource(id = R.drawable.icon_ev_charger_status_scheduled),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(id = R.string.EV_HOME_SCHEDULE_STATUS_SCHEDULED),
                style = OKTheme.cviTypography.label,
                color = OKTheme.appCviColors.Navy100
            )
            // The trailing 12dp spacer belongs to the status group, so at least that gap stays
            // before the date text even when the row is tight.
            Spacer(Modifier.width(12.dp))
        }
        // Schedule text is shown on a single line
        he_2
            .b(LocalContext.current, startDate, endDate)
            ?.replace("\n", " ")
            ?.let { dateTimeString ->
                Text(
                    text = dateTimeString,
                    style = OKTheme.cviTypography.caption,
                    color = OKTheme.appCviColors.Navy100
                )
            }
    }
}
