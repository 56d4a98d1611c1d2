/*
 * Wraps a popup layout in MaterialTheme and provides a small fixed-size logo image.
 * InlinePopupLayout passes its slots on to InlinePopupLayoutContent under different names and
 * invokes the returned value.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R

/**
 * The Logo parameter shadows the top-level Logo function, so the caller's lambda is what gets
 * passed along.
 */
@Composable
fun InlinePopupLayout(
    onCloseClicked: () -> Unit,
    Logo: @Composable () -> Unit,
    Header: @Composable () -> Unit,
    HeaderRightContent: @Composable () -> Unit,
    Content: @Composable () -> Unit
) {
    MaterialTheme {
        // HeaderRightContent becomes popupContent, Header becomes popupAnchor, Content becomes
        // dropdownContent and Logo becomes tooltipContent.
        InlinePopupLayoutContent(
            onBackgroundClick = onCloseClicked,
            popupContent = HeaderRightContent,
            popupAnchor = Header,
            dropdownContent = Content,
            tooltipContent = Logo
        )()
    }
}

@Composable
fun Logo() {
    // The padding sits inside the 29dp size, so the drawable fits a 23dp square, and Fit keeps its
    // aspect ratio.
    Image(
        painter = painterResource(id = R.drawable.icon_servicecard_homecharger),
        contentDescription = "PopUpLogo",
        modifier = Modifier
            .height(29.dp)
            .width(29.dp)
            .padding(3.dp),
        contentScale = ContentScale.Fit
    )
}
