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

/**
 * Card with an optional title at the top and two full-width buttons at the bottom. A missing
 * button text leaves that button without a label, and a missing buttonInvokable makes its click do
 * nothing.
 */
@Composable
fun InvitationInfoCard(
    invitation: EVInvitationDetails,
    modifier: Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 238.dp),
        shape = OKTheme.shapes.Round20,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(25.dp),
        ) {
            invitation.screenTitle?.let { SectionTitle(it) }
            // Takes up the free height so the buttons sit at the bottom of the card, which is at
            // least 238dp tall.
            Spacer(Modifier.weight(1f))
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = { invitation.primaryButton?.buttonInvokable?.invoke() },
                contentPadding = PaddingValues(
                    horizontal = AppSpacing.pageHorizontalPadding,
                    vertical = 14.dp
                ),
                colors = OKButtonDefaults.primaryButtonColors(
                    disabledColor = MaterialTheme.colors.onSecondary
                ),
            ) {
                invitation.primaryButton?.text?.let { ButtonLabel(it) }
            }
            Spacer(modifier = Modifier.height(AppSpacing.contentSpacingSmall))
            OutlinedButton(
                modifier = modifier
                    .fillMaxWidth(),
                onClick = { invitation.secondaryButton?.buttonInvokable?.invoke() },
                contentPadding = PaddingValues(
                    horizontal = AppSpacing.pageHorizontalPadding,
                    vertical = 14.dp
                ),
                colors = OKButtonDefaults.secondaryButtonColors()
            ) {
                invitation.secondaryButton?.text?.let { ButtonLabel(text = it) }
            }
        }
    }
}

/**
 * Two-digit day, full month name and 24-hour time. Only the Danish pattern adds the literal "kl"
 * before the time.
 */
internal val dateFormatter = DateTimeFormatter.ofPattern("dd. MMMM yyyy, HH:mm")
internal val danishDateFormatter = DateTimeFormatter.ofPattern("dd. MMMM yyyy, 'kl' HH:mm")
/**
 * Only the language code is compared, so any Danish locale, whatever its region, gets the Danish
 * pattern. The Danish result is lowercased so the month name appears in lower case.
 */
internal fun formatLocalizedDateTime(locale: Locale, dateTime: LocalDateTime): String {
    return if (locale.language == "da") {
        danishDateFormatter.format(dateTime).lowercase()
    } else {
        dateFormatter.format(dateTime)
    }
}
