/*
 * Shows the header of an inline parking popup, built from a state holder. It draws a title with a
 * small coloured badge holding the area code beside it, and a smaller subtitle below, all centred
 * horizontally. Each text and the badge colour are read from the holder's Compose state, so
 * assigning those properties recomposes the header.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ParkingProgressInlinePopupHeader(state: ParkingProgressInlinePopupHeaderViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = state.title,
                color = Color(0xFF101010),
                fontSize = 17.sp
            )
            // The badge is always 46 by 25 dp, whatever the length of the area code it shows.
            Card(
                modifier = Modifier
                    .padding(start = 5.dp)
                    .width(46.dp)
                    .height(25.dp),
                shape = RoundedCornerShape(5.dp),
                elevation = 0.dp,
                backgroundColor = Color(state.subTitleColor)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = state.areaCode,
                        color = Color(0xFFFFFFFF)
                    )
                }
            }
        }

        Text(
            text = state.subTitle,
            modifier = Modifier.padding(top = 5.dp),
            color = Color(0xFF101010),
            fontSize = 12.sp
        )
        // Leaves 6 dp under the subtitle before any content that follows the header.
        Spacer(modifier = Modifier.height(6.dp))
    }
}
