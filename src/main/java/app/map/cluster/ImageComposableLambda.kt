package app.map.cluster

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.LatLng
import kotlinx.collections.immutable.ImmutableList

/**
 * Restart callback for StaticMap. Both mode values make the same call, so mode does not change
 * behaviour.
 */
class ImageComposableLambda(
    val bikeName: String,
    val bitmap: Bitmap?,
    val chartState: ImmutableList<LatLng>,
    val modifier: Modifier,
    val changed: Int,
    val mode: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Every mode restarts the same call; the Compose compiler makes its group and changed
        // flags again.
        val body: @Composable () -> Unit = {
            AccessGroupStaticMap(bikeName, bitmap, chartState, modifier)
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
