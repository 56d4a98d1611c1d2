package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

// Label of the "later" button in the camera parking agreement bottom sheet
internal val laterButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.later),
        style = OKTheme.cviTypography.button,
    )
}
