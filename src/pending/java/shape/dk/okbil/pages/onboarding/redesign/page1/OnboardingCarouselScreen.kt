package shape.dk.okbil.pages.onboarding.redesign.page1

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

// Card content with the "continue as guest" label
internal val continueAsGuestCardContent: @Composable ColumnScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        text = stringResource(R.string.onboarding_continue_as_guest),
        style = OKTheme.cviTypography.link
    )
}
