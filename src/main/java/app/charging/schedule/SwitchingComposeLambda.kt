/*
 * Renders one of several buttons, a top bar or a card header, chosen by an integer kind and
 * exposed as a two-argument function that is called with a Composer and a change mask. A call
 * casts both arguments, sends kinds 16 to 19 to top-level rendering functions that get the
 * callback directly, and runs the stored content lambda for every other kind. The kind and the
 * optional callback are fixed at construction and shared by both paths. Most content branches need
 * a non-null callback, while kinds 13 and 14 render nothing when it is null.
 */
package app.charging.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.IconButton as LegacyIconButton
import androidx.compose.material3.Text as Material3Text

import dk.brarono.okbilistkit.R
import dk.ok.android.obrono.R as ObroNoR

import access_groups.ComposableContent
import access_groups.TopBar
import app.accessgroup.ChargingComposables
import app.compose.lambdas4.CardIconButton
import app.compose.lambdas4.CardTextButton
import app.compose.lambdas4.SeeMoreButton
import app.compose.lambdas5.CardButton
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import app.ui.components.SecondaryComposableLambdas
import filter.footer.SaveButton

import shape.dk.okbil.pages.find.ev_charging.popover.progress.renderIconButton
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.cancelButtonContent
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.renderDismissButton
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.commonContentCloseButton

/**
 * The kind is not range-checked: any value outside 0 to 19, negative ones included, falls through
 * both when expressions and ends at SaveButton.
 */
internal class SwitchingComposeLambda(
    private val kind: Int,
    private val callback: (() -> Unit)?,

) : Function2<Any, Any, Any> {

    /**
     * Built once per instance and capturing kind and callback. It runs only from the fallback
     * branch of invoke, so kinds 16 to 19 never reach it.
     */
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                // Here callback!! sits inside the click handler, so a null callback still composes
                // and only throws when the box is tapped. The same holds for the wrapped handlers
                // in kinds 7, 9 and 11.
                Box(modifier = Modifier.clickable { callback!!() }) {
                    Text(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), text = stringResource(id = R.string.EV_HOME_SCHEDULE_ERROR_ACTION), style = OKTheme.cviTypography.body, color = OKTheme.appCviColors.textOnAccent)
                }
            }
            1 -> {
                // Here callback!! is evaluated while composing, so a null callback throws
                // NullPointerException during composition rather than on click. This also applies
                // to kinds 2 to 6, 8, 10, 12, 15 and the fallback.
                CardTextButton(text = stringResource(id = R.string.EV_HOME_ACTION_PLAN), icon = R.drawable.icon_button_schedulecharge, onClick = callback!!)
            }
            2 -> {
                CardTextButton(text = stringResource(id = R.string.EV_HOME_ACTION_CHARGE), icon = R.drawable.icon_button_chargenow, onClick = callback!!)
            }
            3 -> {
                CardIconButton(icon = R.drawable.icon_button_ev_schedulecharge, onClick = callback!!, backgroundColor = OKTheme.appCviColors.disableAction)
            }
            4 -> {
                CardIconButton(icon = R.drawable.icon_button_chargenow, onClick = callback!!)
            }
            5 -> {
                // Kinds 5, 8 and 10 produce the identical button.
                CardTextButton(text = stringResource(id = ObroNoR.string.onboarding_start), contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp), onClick = callback!!)
            }
            6 -> {
                TopBar(callback!!)
            }
            7 -> {
                Box(modifier = Modifier.size(70.dp, 50.dp).background(Color.White), contentAlignment = Alignment.CenterStart) {
                    IconButton(onClick = { callback!!() }, content = ComposableContent.emptyContent as @Composable () -> Unit)
                }
            }
            8 -> {
                CardTextButton(text = stringResource(id = ObroNoR.string.onboarding_start), contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp), onClick = callback!!)
            }
            9 -> {
                CardTextButton(text = stringResource(id = ObroNoR.string.front_page_button_start_parking_text), verticalAlignment = Alignment.CenterVertically, icon = R.drawable.icon_button_park, onClick = { callback!!() })
            }
            10 -> {
                CardTextButton(text = stringResource(id = ObroNoR.string.onboarding_start), contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp), onClick = callback!!)
            }
            11 -> {
                Row(horizontalArrangement = Arrangement.Center, modifier = Modifier.clickable { callback!!() }) {
                    Text(text = stringResource(id = R.string.open_play_store), modifier = Modifier.padding(vertical = 12.dp), color = OKTheme.colors.interactive.bodyTextOnAccent, textAlign = TextAlign.Center, style = OKTheme.cviTypography.body)
                }
            }
            12 -> {
                LegacyIconButton(onClick = callback!!, content = ChargingComposables.headerIcon)
            }
            13 -> {
                // Unlike the force-unwrapping branches, a null callback here emits nothing instead
                // of throwing. Kind 14 behaves the same way.
                if (callback != null) {
                    IconButton(onClick = callback, content = SecondaryComposableLambdas.navigationIcon as @Composable () -> Unit)
                }
            }
            14 -> {
                if (callback != null) {
                    SeeMoreButton(onSeeMoreClick = callback)
                }
            }
            15 -> {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    VSpacer(height = 36.dp)
                    Material3Text(text = stringResource(id = ObroNoR.string.ok_card_title), style = OKTheme.cviTypography.title, color = OKTheme.appCviColors.textPrimary)
                    VSpacer(height = 3.dp)
                    Material3Text(text = stringResource(id = ObroNoR.string.activate_your_ok_cards), modifier = Modifier, style = OKTheme.cviTypography.label, color = OKTheme.appCviColors.textPrimary)
                    // Inside the Column, weight takes the leftover height, which pushes CardButton
                    // to the bottom below the title and subtitle.
                    Spacer(modifier = Modifier.weight(1.0f))
                    CardButton(onClick = callback!!, text = stringResource(id = ObroNoR.string.activate), textColor = OKTheme.appCviColors.textPrimary, backgroundColor = OKTheme.appCviColors.primaryAction, modifier = Modifier.padding(horizontal = 16.dp, vertical = 25.dp).fillMaxWidth())
                }
            }
            else -> {
                // Catches every kind not listed above, so an unexpected kind shows a save button
                // instead of failing.
                SaveButton(onClick = callback!!)
            }
        }
    }

    override fun invoke(p1: Any, p2: Any): Any {
        // These casts throw ClassCastException if the caller passes anything other than a Composer
        // and an Int.
        val composer = p1 as Composer
        val changed = p2 as Int
        return when (kind) {
            // These four kinds pass the possibly null callback straight to top-level functions and
            // return their result. They bypass content entirely.
            16 -> renderIconButton(callback, composer, changed)
            17 -> cancelButtonContent(callback, composer, changed)
            18 -> renderDismissButton(callback, composer, changed)
            19 -> commonContentCloseButton(callback, composer, changed)
            else -> {
                // A composable lambda is compiled to a (Composer, Int) -> Unit function.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(composer, changed)
                // The fallback gives Unit as the function's Any result after the content has run.
                Unit
            }
        }
    }

}
