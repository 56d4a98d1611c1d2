/*
 * Renders a modal bottom sheet that describes one wash program: a title, a description, an
 * optional seasonal card and a checklist of included features. WashProgramDetailsBottomSheet owns
 * the sheet state and decides whether the sheet is composed. WashProgramModalSheet styles the
 * Material 3 sheet. WashProgramDetailsContent and WashProgramDetailsLayout build the body. The
 * program's runtime type picks both the general feature strings and, through seasonalFeatures, the
 * season-specific ones. FeatureRow draws every checklist line in the same check-icon style.
 */
package app.ui.compose4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.SheetScaffold
import dk.ok.android.obrono.R
import dk.brarono.profile.free_wash_details.SeasonalFeaturesType
import kotlinx.coroutines.launch
import app.ui.common.VSpacer as VerticalSpacer
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

/**
 * Bottom sheet showing a wash program's details and its feature lists.
 */
object WashProgramDetailsSheets {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun WashProgramDetailsBottomSheet(
        isPresented: Boolean,
        details: IncludedInSubscriptionProduct,
        modifier: Modifier = Modifier,
        onDismiss: () -> Unit,
    ) {
        // The scope is needed because hide() suspends, and the dismiss path must wait for it to
        // finish before telling the caller.
        val scope = rememberCoroutineScope()
        // Skipping the partially expanded state makes the sheet open straight to full height, so
        // hide() is the only transition back.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Animate the sheet away once it is no longer presented.
        LaunchedEffect(isPresented) {
            if (!isPresented && sheetState.isVisible) sheetState.hide()
        }
        // Keep the sheet composed while its exit animation is still running.
        if (isPresented || sheetState.isVisible) {
            // The dismiss wrapper first waits for the hide animation to end and only then calls
            // the caller's onDismiss. When the caller then sets isPresented to false, the
            // LaunchedEffect finds the sheet already invisible and does nothing more.
            WashProgramModalSheet(
                sheetState = sheetState,
                details = details,
                modifier = modifier,
                onDismiss = {
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                },
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun WashProgramModalSheet(
        sheetState: SheetState,
        details: IncludedInSubscriptionProduct,
        modifier: Modifier,
        onDismiss: () -> Unit,
    ) {
        // The caller's modifier goes on the sheet itself, while the inner content gets a fresh
        // Modifier so that styling is not applied twice. Without a drag handle and with zero
        // content insets, the body controls all of its own spacing. The scrim is the theme colour
        // at 40% alpha.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            modifier = modifier,
            shape = AppTheme.shapes.bottomSheet,
            containerColor = AppTheme.colors.surface.sheet,
            dragHandle = null,
            scrimColor = AppTheme.palette.overlay.scrim.copy(alpha = 0.4f),
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            content = { WashProgramDetailsContent(details = details, modifier = Modifier, onDismiss = onDismiss) },
        )
    }

    @Composable
    fun WashProgramDetailsContent(
        details: IncludedInSubscriptionProduct,
        modifier: Modifier,
        onDismiss: () -> Unit,
    ) {
        // The same dismiss callback reaches SheetScaffold, so a close action inside the body
        // follows the hide-then-notify path.
        SheetScaffold(onDismiss, modifier) {
            WashProgramDetailsLayout(details)
        }
    }

    @Composable
    fun WashProgramDetailsLayout(details: IncludedInSubscriptionProduct?) {
        // A null program draws nothing at all, not even the title. Callers in this object always
        // pass a non-null value.
        if (details == null) return
        // This is computed before the feature list because the seasonal card and the padding of
        // the feature column below both depend on it.
        val seasonal = details.program.seasonalFeatures()
        // The first matching branch wins, so SeasonWithSuperGloss must stay above
        // SeasonalProgram. Any program type not listed gets no feature rows.
        val features: List<String> = when (details.program) {
            is SeasonWithSuperGloss -> listOf(
                stringResource(R.string.wash_program_saeson_med_superglans_features_1),
                stringResource(R.string.wash_program_saeson_med_superglans_features_2),
                stringResource(R.string.wash_program_saeson_med_superglans_features_3),
                stringResource(R.string.wash_program_saeson_med_superglans_features_4),
                stringResource(R.string.wash_program_saeson_med_superglans_features_5),
                stringResource(R.string.wash_program_saeson_med_superglans_features_6),
                stringResource(R.string.wash_program_saeson_med_superglans_features_7),
                stringResource(R.string.wash_program_saeson_med_superglans_features_8),
                stringResource(R.string.wash_program_saeson_med_superglans_features_9),
            )
            is SeasonalProgram -> listOf(
                stringResource(R.string.wash_program_saeson_features_1),
                stringResource(R.string.wash_program_saeson_features_2),
                stringResource(R.string.wash_program_saeson_features_3),
                stringResource(R.string.wash_program_saeson_features_4),
                stringResource(R.string.wash_program_saeson_features_5),
                stringResource(R.string.wash_program_saeson_features_6),
                stringResource(R.string.wash_program_saeson_features_7),
                stringResource(R.string.wash_program_saeson_features_8),
            )
            // ThoroughProgram and QuickProgram are matched by equality rather than with is, so
            // only those exact values hit these branches.
            ThoroughProgram -> listOf(
                stringResource(R.string.wash_program_grundig_features_1),
                stringResource(R.string.wash_program_grundig_features_2),
                stringResource(R.string.wash_program_grundig_features_3),
                stringResource(R.string.wash_program_grundig_features_4),
                stringResource(R.string.wash_program_grundig_features_5),
                stringResource(R.string.wash_program_grundig_features_6),
                stringResource(R.string.wash_program_grundig_features_7),
            )
            QuickProgram -> listOf(
                stringResource(R.string.wash_program_hurtig_features_1),
                stringResource(R.string.wash_program_hurtig_features_2),
                stringResource(R.string.wash_program_hurtig_features_3),
                stringResource(R.string.wash_program_hurtig_features_4),
                stringResource(R.string.wash_program_hurtig_features_5),
            )
            else -> emptyList()
        }

        // The background is applied before the padding, so it covers the padded area too. The
        // padding sits outside the scroll, so it stays fixed while the content scrolls. There is
        // no bottom padding; the 44dp spacer at the end supplies that space inside the scroll,
        // matching the 44dp top.
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.sheet)
                .padding(start = 24.dp, top = 44.dp, end = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = details.title,
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
            )
            VerticalSpacer(4.dp)
            Text(
                text = details.description,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
            // The card appears only for the two seasonal program types. The null check also
            // smart-casts seasonal to a non-null list for the forEach inside the card.
            if ((details.program is SeasonWithSuperGloss || details.program is SeasonalProgram) && seasonal != null) {
                VerticalSpacer(28.dp)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.containerColors.card, RoundedCornerShape(12.dp))
                        .padding(horizontal = 18.dp, vertical = 16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The season is read from whichever of the two seasonal types the program
                        // is. Summer selects the summer title; every other value, including a null
                        // from a non-seasonal program, falls to winter.
                        val seasonTitleRes = when ((details.program as? SeasonWithSuperGloss)?.seasonalFeaturesType ?: (details.program as? SeasonalProgram)?.season) {
                            SeasonalFeaturesType.Summer -> R.string.seasonal_features_title_summer
                            else -> R.string.seasonal_features_title_winter
                        }
                        // The same season expression is repeated here, so the title and the icon
                        // must be kept in sync if either mapping changes.
                        val seasonIconRes = when ((details.program as? SeasonWithSuperGloss)?.seasonalFeaturesType ?: (details.program as? SeasonalProgram)?.season) {
                            SeasonalFeaturesType.Summer -> R.drawable.icon_wash_season_summer
                            else -> R.drawable.icon_wash_season_winter
                        }
                        Text(
                            text = stringResource(seasonTitleRes),
                            modifier = Modifier.weight(1f),
                            style = AppTheme.typography.subtitle,
                            color = AppTheme.colors.accent.main,
                        )
                        Icon(
                            painter = painterResource(seasonIconRes),
                            contentDescription = "Season icon",
                            tint = AppTheme.colors.accent.main,
                        )
                    }
                    // Every seasonal line, the last one included, is followed by a 13dp spacer.
                    // The space below the last line is therefore 13dp plus the card's 16dp
                    // vertical padding.
                    VerticalSpacer(16.dp)
                    seasonal.forEach { line ->
                        FeatureRow(line)
                        Spacer(Modifier.height(13.dp))
                    }
                }
            } else {
                // Without the card, the gap is 11dp plus the 17dp below, making 28dp. That equals
                // the 28dp gap placed above the card when it is shown.
                VerticalSpacer(11.dp)
            }
            VerticalSpacer(17.dp)
            // With seasonal lines present, the 18dp inset lines the feature rows up with the rows
            // inside the card, which has 18dp horizontal padding. For other programs the rows sit
            // flush with the title.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (seasonal.isNullOrEmpty()) 0.dp else 18.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Program types without a listed feature set leave this list empty, so the column
                // draws nothing, while the spacers around it still apply.
                features.forEach { line ->
                    FeatureRow(line)
                    Spacer(Modifier.height(13.dp))
                }
            }
            // This bottom spacer mirrors the 44dp top padding, and because it is inside the scroll
            // it is reached only when scrolling to the end.
            VerticalSpacer(44.dp)
        }
    }

    /** Season-specific feature lines, or null for programs without seasonal features. */
    @Composable
    private fun SeasonState.seasonalFeatures(): List<String>? = when (this) {
        is SeasonWithSuperGloss -> when (seasonalFeaturesType) {
            // The inner when has no else branch, so it must cover every season value. Summer
            // yields four lines and Winter yields three.
            SeasonalFeaturesType.Summer -> listOf(
                stringResource(R.string.wash_program_saeson_med_superglans_features_summer_1),
                stringResource(R.string.wash_program_saeson_med_superglans_features_summer_2),
                stringResource(R.string.wash_program_saeson_med_superglans_features_summer_3),
                stringResource(R.string.wash_program_saeson_med_superglans_features_summer_4),
            )
            SeasonalFeaturesType.Winter -> listOf(
                stringResource(R.string.wash_program_saeson_med_superglans_features_winter_1),
                stringResource(R.string.wash_program_saeson_med_superglans_features_winter_2),
                stringResource(R.string.wash_program_saeson_med_superglans_features_winter_3),
            )
        }
        is SeasonalProgram -> when (season) {
            // This mirrors the super-gloss branch with the plain seasonal strings: four summer
            // lines and three winter lines.
            SeasonalFeaturesType.Summer -> listOf(
                stringResource(R.string.wash_program_saeson_features_summer_1),
                stringResource(R.string.wash_program_saeson_features_summer_2),
                stringResource(R.string.wash_program_saeson_features_summer_3),
                stringResource(R.string.wash_program_saeson_features_summer_4),
            )
            SeasonalFeaturesType.Winter -> listOf(
                stringResource(R.string.wash_program_saeson_features_winter_1),
                stringResource(R.string.wash_program_saeson_features_winter_2),
                stringResource(R.string.wash_program_saeson_features_winter_3),
            )
        }
        else -> null
    }

    /**
     * Draws one checklist line: an 18dp check icon, 10dp of space, then the text, centred
     * vertically against each other.
     */
    @Composable
    fun FeatureRow(text: String) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The icon has a null content description, so accessibility services read only the
            // text that follows it.
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                tint = AppTheme.iconColors.checkmark,
                modifier = Modifier.size(18.dp),
            )
            Text(
                text = text,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
