/*
 * Composable function object that draws the contact icon stretched to fill its whole bounds, since
 * FillBounds ignores aspect ratio, and makes it clickable. Taps go to an ItemCallback built with
 * case 6, the station view model and the context.
 */
package app.rennofen.help

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.guides.ItemCallback
import app.station.StationDetailsViewModel
import dk.ok.android.obrono.R

internal class ContactImageContent(
    private val helpViewModel: StationDetailsViewModel,
    private val context: Context
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Image(
            painter = painterResource(id = R.drawable.icon_profile_homecharging_contact),
            contentDescription = "contact ok",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = remember(helpViewModel, context) {
                    ItemCallback(
                        6,
                        helpViewModel,
                        context
                    )
                })
        )
    }
}
