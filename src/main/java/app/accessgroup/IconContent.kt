package app.accessgroup

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The organization's logo inside the header's circled icon: the image at [locationName] (the
 * group's logo link, null in the previews) loaded through the app's image loader, or the
 * organization's name when there is no link to load. [context] is read by the caller during
 * composition.
 */
@Composable
fun IconContent(
    locationName: String?,
    context: Context,
    organizationName: String,
) {
    if (locationName == null || !locationName.startsWith("http")) {
        Text(text = organizationName, style = OKTheme.cviTypography.label)
    } else {
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(locationName)
                .crossfade(true)
                .build(),
            contentDescription = organizationName,
            imageLoader = context.imageLoader,
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
