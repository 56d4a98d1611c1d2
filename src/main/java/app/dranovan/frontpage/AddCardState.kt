package app.dranovan.frontpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cardicon.CardItemIcon
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2

/** The Dankort row's icon and label in the front-page card type picker. */
object AddCardState {

    val first: @Composable () -> Unit = {
        CardItemIcon(0f, dk.brarono.okdevicekit.R.drawable.icon_payment_dankort_extralarge, null)
    }

    val second: @Composable () -> Unit = {
        ud_2.a(stringResource(dk.brarono.okdevicekit.R.string.payment_method_paymentcard_dankort))
    }
}
