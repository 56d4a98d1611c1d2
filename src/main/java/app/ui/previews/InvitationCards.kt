/*
 * Shows an invitation's details card and turns date-times into display strings. InvitationInfoCard
 * sets the card's full width, minimum height, shape and flat elevation, and hands its body to
 * LambdaDispatcher. formatLocalizedDateTime picks one of two shared patterns by the locale's
 * language code.
 */
package app.ui.previews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose3.SectionTitle
import app.theme.AppSpacing
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import unnamed.LambdaDispatcher

/**
 * The invitation's info card, at least 238dp tall: the access icon, when access started or is
 * activated, and how long it lasts (the content is LambdaDispatcher's kind 25). Every row shimmers
 * while the invitation is still loading (null).
 */
@Composable
fun InvitationInfoCard(
    invitation: EVInvitationDetails?,
    modifier: Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 238.dp),
        shape = OKTheme.shapes.Round20,
        elevation = 0.dp,
        content = LambdaDispatcher(invitation, 25) as @Composable () -> Unit,
    )
}

/**
 * Day, full month name, year and 24-hour time. The locale is applied on each call, so one shared
 * formatter serves every language.
 */
internal val dateFormatter = DateTimeFormatter.ofPattern("dd. MMMM yyyy, HH:mm")
/**
 * Same layout, with the quoted kl printed literally before the time.
 */
internal val danishDateFormatter = DateTimeFormatter.ofPattern("dd. MMMM yyyy, 'kl' HH:mm")
internal fun formatLocalizedDateTime(locale: Locale, dateTime: LocalDateTime): String {
    // Only the language is compared, so any Danish region variant takes this branch.
    return if (locale.language == "da") {
        // The whole result is lowercased, so any capital letter from the month name comes out in
        // lowercase.
        danishDateFormatter.withLocale(locale).format(dateTime).lowercase()
    } else {
        dateFormatter.withLocale(locale).format(dateTime)
    }
}
