package app.compose.lambdas3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.OKThemeLocals
import dk.ok.android.obrono.R

/**
 * Lambda holder class.
 */
object ComposableLambdaHolder {

    /**
     * Holds a single standalone composable lambda: the electricity price overview's title,
     * centred over the full width.
     */
    @JvmField
    val primaryLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.ELECTRICITY_PRICE_OVERVIEW_TITLE),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            style = OKThemeLocals.LocalCviTypography.current.title
        )
    }

    /**
     * Holds a single standalone composable lambda
     */
    @JvmField
    val secondaryLambda: ComposableLambda = composableLambdaInstance(2146657732, false, ComposableLambdas(0))
}
