/*
 * Two composable lambdas, kept as static fields through @JvmField: the first draws the Dankort
 * drawable through CardItemIcon with 0f and null, and the second passes the resolved Dankort
 * string to hd_2.a.
 */
package app.payment.cardtype

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cardicon.CardItemIcon
import com.google.android.gms.internal.mlkit_vision_barcode.hd_2

/** The Dankort row's icon and label in the card type picker. */
object ChartComposables {

    @JvmField
    val chartLambdaFirst: @Composable () -> Unit = {
        CardItemIcon(0f, dk.brarono.okbilistkit.R.drawable.icon_dk_kort, null)
    }

    @JvmField
    val chartLambdaSecond: @Composable () -> Unit = {
        hd_2.a(stringResource(dk.brarono.okdevicekit.R.string.payment_method_paymentcard_dankort))
    }
}
