package app.dranovan.frontpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cardicon.CardItemIcon
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2

/** The Visa/Mastercard row's icon and label in the front-page card type picker. */
object ChargingState {

    val first: @Composable () -> Unit = {
        CardItemIcon(0f, dk.brarono.okbilistkit.R.drawable.icon_payment_visaormastercard, null)
    }

    val second: @Composable () -> Unit = {
        ud_2.a(stringResource(dk.ok.android.obrono.R.string.visa_eller_mastercard))
    }
}
