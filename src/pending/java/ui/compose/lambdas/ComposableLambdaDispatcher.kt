/*
 * Maps an integer kind to one behavior of a single two-argument function, so that one class can
 * stand in for many separate lambdas. When the receiver is a Composer and the value an Int, the
 * kind emits Compose UI. It does this by casting a composable block to a plain (Composer, Int)
 * function and calling it with those same arguments. Kinds 2 to 20 treat the receiver as a
 * MarkerItem and either push the value onto its marker or store it in one of its callback or
 * info-window fields. Kinds 1 and 21 ignore the receiver and read a holder's current position
 * state, and any unlisted kind renders a centered title.
 */
package ui.compose.lambdas

import app.accessgroup.MultipleLocationsHeaders
import android.os.RemoteException
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.coroutines.b_2
import com.google.android.gms.internal.location.a_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as OkbilR
import mapcompose.CameraPositionHolder
import mapcompose.LatLngHolder
import mapcompose.MarkerItem
import mapdelegate.MarkerDelegateProxy
import mapdelegate.ParcelCodec
import mapmodel.IconDescriptor
import mapmodel.MarkerHandle
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.diesel.`ComposableSingletons$ActiveDieselCardKt`
import app.theme.OKThemeLocals

/**
 * Dispatches one of several two-argument lambdas selected by [kind]: savers for map state,
 * updaters for marker properties and callbacks, and composable content.
 */
public class ComposableLambdaDispatcher(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts both arguments to the types its kind expects, so passing arguments that do
     * not match the kind ends in a ClassCastException rather than being ignored. Setter branches
     * return whatever the setter returns, while block branches end with an explicit Unit.
     */
    override fun invoke(receiver: Any?, value: Any?): Any? = when (kind) {
        0 -> `ComposableSingletons$ActiveDieselCardKt`.content(receiver as Composer, value as Int)
        // Kinds 27 and 28 render identical header content, so either number produces the same
        // output.
        27 -> invokeComposable(receiver as Composer, value as Int) {
            MultipleLocationsHeaders.HeaderIcons("Northvale", null, null, currentComposer, 54)
        }
        28 -> invokeComposable(receiver as Composer, value as Int) {
            MultipleLocationsHeaders.HeaderIcons("Northvale", null, null, currentComposer, 54)
        }
        24 -> invokeComposable(receiver as Composer, value as Int) {
            // Kinds 24 and 25 differ only in the drawable; both draw a 10 dp icon tinted with the
            // theme's alert red, read from the composition local where the icon is composed.
            val painter = painterResource(id = R.drawable.icon_button_ev_ultrafastcharger)
            val colors = OKThemeLocals.LocalColors.current
            Icon(painter = painter, contentDescription = null, modifier = Modifier.size(10.dp), tint = colors.primary.alertRed)
        }
        25 -> invokeComposable(receiver as Composer, value as Int) {
            val painter = painterResource(id = R.drawable.icon_button_ev_fastcharger)
            val colors = OKThemeLocals.LocalColors.current
            Icon(painter = painter, contentDescription = null, modifier = Modifier.size(10.dp), tint = colors.primary.alertRed)
        }
        23 -> invokeComposable(receiver as Composer, value as Int) {
            WindowInsets(top = 0, left = 0, right = 0, bottom = 0)
        }
        // Kind 22 renders the restart warning title at full width, start-aligned, in the headline
        // style and the indigo100 color of the app color set.
        22 -> invokeComposable(receiver as Composer, value as Int) {
            b_2.q(43, Modifier)
            val title = stringResource(id = R.string.EV_HOME_WARN_OUT_OF_ORDER_RESTART_TITLE)
            val typography = OKThemeLocals.LocalCviTypography.current
            val appColors = OKThemeLocals.LocalAppCviColors.current
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = appColors.indigo100,
                textAlign = TextAlign.Start,
                style = typography.headline,
            )
        }
        26 -> invokeComposable(receiver as Composer, value as Int) {
            // This drawable comes from the second R import, and the content description is a fixed
            // English string rather than a string resource.
            val painter = painterResource(id = OkbilR.drawable.icon_navbar_close)
            val colors = OKThemeLocals.LocalColors.current
            Icon(
                painter = painter,
                contentDescription = "Close",
                tint = colors.app.iconTint
            )
        }
        2 -> {
            val node = receiver as MarkerItem
            // The boolean becomes 1 or 0 because it is written to the parcel as an int.
            val enabled = if (value as Boolean) 1 else 0
            val marker = node.marker
            try {
                // Written straight to the marker delegate as transaction 20.
                val delegate: a_2 = marker.delegate as MarkerDelegateProxy
                val parcel = delegate.K()
                val codecFlags = ParcelCodec.flags
                parcel.writeInt(enabled)
                delegate.M(20, parcel)
            } catch (e: RemoteException) {
                // The RemoteException is wrapped in the Maps API's unchecked
                // RuntimeRemoteException, so it propagates as a runtime exception with the remote
                // cause attached.
                throw RuntimeRemoteException(e)
            }
            Unit
        }
        // Kinds 3, 5, 6, 8, 10 and 11 hand the value straight to the matching marker setter; kind
        // 3's nullable cast lets a null icon through.
        3 -> (receiver as MarkerItem).marker.setIconQ(value as IconDescriptor?)
        4 -> {
            val node = receiver as MarkerItem
            val offset = value as Offset
            val marker = node.marker
            val x = offset.x
            val y = offset.y
            try {
                // Written straight to the marker delegate as transaction 24.
                val delegate: a_2 = marker.delegate as MarkerDelegateProxy
                val parcel = delegate.K()
                // The offset travels as two floats, x first and then y, and their order in the
                // parcel is the only thing that tells the axes apart.
                parcel.writeFloat(x)
                parcel.writeFloat(y)
                delegate.M(24, parcel)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            Unit
        }
        5 -> (receiver as MarkerItem).marker.setPositionS(value as LatLng)
        6 -> (receiver as MarkerItem).marker.setRotationS(value as Float)
        7 -> {
            val marker = (receiver as MarkerItem).marker
            marker.setSnippetS(value as String?)
            // The window is re-shown only when it is already open, so a changed snippet appears in
            // a visible window without opening a closed one.
            if (marker.isInfoWindowShown()) {
                marker.showInfoWindow()
            }
            Unit
        }
        8 -> (receiver as MarkerItem).marker.setTagS(value)
        9 -> {
            val marker = (receiver as MarkerItem).marker
            marker.setTitleS(value as String?)
            // The title gets the same open-window refresh that kind 7 applies to the snippet.
            if (marker.isInfoWindowShown()) {
                marker.showInfoWindow()
            }
            Unit
        }
        10 -> (receiver as MarkerItem).marker.setVisibleS(value as Boolean)
        11 -> (receiver as MarkerItem).marker.setZIndexS(value as Float)
        // Kinds 12 to 15 only store the callback on the MarkerItem, and the marker itself is not
        // touched by these branches.
        12 -> {
            (receiver as MarkerItem).onMarkerClick = value as (MarkerHandle) -> Unit
            Unit
        }
        13 -> {
            (receiver as MarkerItem).onInfoWindowClick = value as (MarkerHandle) -> Unit
            Unit
        }
        14 -> {
            (receiver as MarkerItem).onInfoWindowClose = value as (MarkerHandle) -> Unit
            Unit
        }
        15 -> {
            (receiver as MarkerItem).onInfoWindowLongClick = value as (MarkerHandle) -> Unit
            Unit
        }
        // Kinds 16 and 17 accept null, which clears the custom info window or info content slot.
        16 -> {
            (receiver as MarkerItem).infoWindow = value as (@Composable (MarkerHandle) -> Unit)?
            Unit
        }
        17 -> {
            (receiver as MarkerItem).infoContent = value as (@Composable (MarkerHandle) -> Unit)?
            Unit
        }
        18 -> (receiver as MarkerItem).marker.setAlpha(value as Float)
        // The offset's x and y are passed to setAnchor as two separate floats; value.y relies on
        // the smart cast made by the earlier cast on the same line.
        19 -> (receiver as MarkerItem).marker.setAnchor((value as Offset).x, value.y)
        20 -> {
            val node = receiver as MarkerItem
            val enabled = if (value as Boolean) 1 else 0
            val marker = node.marker
            try {
                // Written straight to the marker delegate as transaction 9.
                val delegate: a_2 = marker.delegate as MarkerDelegateProxy
                val parcel = delegate.K()
                val codecFlags = ParcelCodec.flags
                parcel.writeInt(enabled)
                delegate.M(9, parcel)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            Unit
        }
        // Kinds 21 and 1 return the holder's current position state value without ever reading the
        // receiver.
        21 -> {
            (value as LatLngHolder).positionState.value
        }
        1 -> {
            (value as CameraPositionHolder).positionState.value
        }
        else -> invokeComposable(receiver as Composer, value as Int) {
            // The fallback title is centered and given an explicit 16 sp font size, which takes
            // precedence over the font size carried by the title style.
            val title = stringResource(id = R.string.ELECTRICITY_PRICE_OVERVIEW_TITLE)
            val typography = OKThemeLocals.LocalCviTypography.current
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = typography.title
            )
        }
    }

    // Compiled composable lambdas take the composer and the changed flags as plain arguments.
    @Suppress("UNCHECKED_CAST")
    private fun <T> invokeComposable(composer: Composer, changed: Int, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T).invoke(composer, changed)
}
