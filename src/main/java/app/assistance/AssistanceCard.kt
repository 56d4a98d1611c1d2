package app.assistance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.guide.GuideItem
import bottomsheet.showItem
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.ok.android.obrono.R

/** Card of an assistance item: its icon, title and subtitle in one row, with a chevron. */
@Composable
fun AssistanceCard(guide: AssistanceItem, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AssistanceCard(guide.iconRes, guide.titleRes, guide.subtitleRes, onClick, modifier)

/** The same card for a guide shown among the assistance FAQs. */
@Composable
fun AssistanceCard(guide: GuideItem, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AssistanceCard(guide.iconRes, guide.titleRes, guide.subtitleRes, onClick, modifier)

@Composable
private fun AssistanceCard(iconRes: Int, titleRes: Int, subtitleRes: Int, onClick: () -> Unit, modifier: Modifier) {
    // The whole row is the tap target; the rounded surface only frames it.
    Box(modifier.fillMaxWidth().clip(OkThemeAccess.shapes.Round12).background(OkThemeAccess.appCviColors.surface)) {
        showItem(stringResource(titleRes), stringResource(subtitleRes), onClick, Modifier, iconRes, R.drawable.chevron_right)
    }
}
