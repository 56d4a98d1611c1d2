/*
 * Draws one centred Text about an invitation's access period, picked by variant from the three
 * times given at construction. Variant 0 writes the span as days, hours and minutes, 1 a headline
 * on whether access is activated or started, now or in the future, 2 the localized start or
 * activation time, and any other value a label for no expiry, a duration or remaining time. Every
 * variant shows an empty string when fromTime is null. The invitation passed to invoke does not
 * affect the text.
 */
package app.ui.previews

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import java.time.Duration
import java.time.LocalDateTime

/**
 * Which times must be non-null depends on variant, because several branches apply !! to toTime or
 * otherTime.
 */
class InvitationInfoLambda(val fromTime: LocalDateTime?, val toTime: LocalDateTime?, val otherTime: LocalDateTime?, val variant: Int) {
    @Composable
    operator fun invoke(it: EVInvitationDetails?) {
        when (variant) {
            0 -> {
                Text(fromTime?.let {
                    // A null toTime shows the permanent-access text instead of a span.
                    toTime?.let {
                        // Counted from the later of fromTime and otherTime; minutes are only shown below one day
                        var restTime = fromTime
                        // otherTime must be non-null whenever fromTime and toTime both are.
                        if (otherTime!! > restTime) {
                            restTime = otherTime
                        }
                        // One second is added to toTime and the sign dropped, so 10:00 to 12:29:59
                        // becomes 2 h 30 min and shows 2 with the hour plural and 30 with the
                        // minute plural; 1 day 3 h 20 min shows only the day and hour parts.
                        val duration = Duration.between(restTime, toTime.plusSeconds(1)).abs()
                        val resultList = mutableListOf<String>()
                        val days = duration.toDays()
                        if (days > 0) {
                            resultList.add(
                                "$days " + pluralStringResource(
                                    id = R.plurals.ev_onboarding_invitation_days,
                                    count = days.toInt()
                                )
                            )
                        }
                        // Hours and minutes are what remains after whole days and whole hours; a
                        // span under one minute adds nothing, leaving an empty string.
                        val hours = duration.toHours() % 24
                        if (hours > 0) {
                            resultList.add(
                                "$hours " + pluralStringResource(
                                    id = R.plurals.ev_onboarding_invitation_hours,
                                    count = hours.toInt()
                                )
                            )
                        }
                        val minutes = duration.toMinutes() % 60
                        if (minutes > 0 && days == 0L) {
                            resultList.add("$minutes " + pluralStringResource(
                                id = R.plurals.ev_onboarding_invitation_minutes,
                                count = minutes.toInt()
                            ))
                        }
                        resultList.joinToString(" : ")
                    } ?: stringResource(R.string.ev_onboarding_invitation_permanent_access)
                } ?: "",
                    color = OKTheme.appCviColors.secondaryText,
                    style = OKTheme.cviTypography.bodyBold,
                    textAlign = TextAlign.Center)
            }

            1 -> {
                Text(
                    fromTime?.let {
                        // A null otherTime picks the activated texts and a set one the started
                        // texts; within each pair, toTime before fromTime picks the future form.
                        // toTime must be non-null here.
                        stringResource(
                            if (toTime!! >= fromTime && otherTime == null) {
                                R.string.ev_onboarding_invitation_access_activated
                            } else if (toTime < fromTime && otherTime == null) {
                                R.string.ev_onboarding_invitation_access_activated_future
                            } else if (toTime >= fromTime) {
                                R.string.ev_onboarding_invitation_access_started
                            } else {
                                R.string.ev_onboarding_invitation_access_started_future
                            }
                        )
                    } ?: "",
                    style = OKTheme.cviTypography.headline,
                    textAlign = TextAlign.Center
                )
            }

            2 -> {
                // The first locale of the current configuration formats fromTime in both texts.
                val locale = LocalConfiguration.current.locales.get(0)
                Text(fromTime?.let {
                    // fromTime is shown as the start time when otherTime (the end) is set and
                    // toTime is not before fromTime, otherwise as the activation time. toTime
                    // must be non-null.
                    if (toTime!! >= fromTime && otherTime != null) {
                        stringResource(
                            R.string.ev_onboarding_invitation_access_started_time,
                            formatLocalizedDateTime(locale, fromTime)
                        )
                    } else {
                        stringResource(
                            R.string.ev_onboarding_invitation_access_activated_time,
                            formatLocalizedDateTime(locale, fromTime)
                        )
                    }
                } ?: "", color = OKTheme.appCviColors.secondaryText, style = OKTheme.cviTypography.body,
                    textAlign = TextAlign.Center)
            }

            else -> {
                Text(
                    fromTime?.let {
                        // With no toTime the text is no expiry; otherwise otherTime, which must
                        // then be non-null, before fromTime picks the duration text and anything
                        // else the remaining-time text.
                        stringResource(
                            if (toTime == null) {
                                R.string.ev_onboarding_invitation_no_expiry
                            } else if (otherTime!! < fromTime) {
                                R.string.ev_onboarding_invitation_duration
                            } else {
                                R.string.ev_onboarding_invitation_remaining_time
                            }
                        )
                    } ?: "",
                    color = OKTheme.appCviColors.secondaryText,
                    style = OKTheme.cviTypography.body,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
