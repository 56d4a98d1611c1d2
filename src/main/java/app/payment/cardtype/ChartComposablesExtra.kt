/*
 * Two composable lambdas, kept as static fields through @JvmField: the first draws the
 * legacy-style Visa-or-Mastercard drawable through CardItemIcon with 0f and null, and the second
 * passes the app's resolved Visa-or-Mastercard string to hd_2.a.
 */
package app.payment.cardtype

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cardicon.CardItemIcon
import com.google.android.gms.internal.mlkit_vision_barcode.hd_2

/** The Visa/Mastercard row's icon and label in the card type picker. */
object ChartComposablesExtra {

    @JvmField
    val chartLambdaThird: @Composable () -> Unit = {
        CardItemIcon(0f, dk.brarono.okbilistkit.R.drawable.icon_payment_visaormastercard_legacystyle, null)
    }

    @JvmField
    val chartLambdaFourth: @Composable () -> Unit = {
        hd_2.a(stringResource(dk.ok.android.obrono.R.string.visa_eller_mastercard))
    }
}
