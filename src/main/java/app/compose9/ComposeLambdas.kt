package app.compose9

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.OKThemeLocals

/** Shared content built once: the consumption overview title, the back arrow and the filter icon. */
object ComposeLambdas {

    /** The consumption overview title, centred across the full width. */
    @JvmField
    val previewLambda: @Composable () -> Unit = {
        Text(
            stringResource(dk.ok.android.obrono.R.string.consumption_overview),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = OKThemeLocals.cviTypography.current.heading,
        )
    }

    /** The back arrow. */
    @JvmField
    val contentLambda: @Composable () -> Unit = {
        @Suppress("DEPRECATION")
        Icon(Icons.Filled.ArrowBack, "")
    }

    /** The 20 dp filter icon. */
    @JvmField
    val overlayLambda: @Composable () -> Unit = {
        Image(
            painterResource(dk.ok.android.obrono.R.drawable.ic_navbar_filter_new),
            "",
            Modifier.size(20.dp),
        )
    }
}
