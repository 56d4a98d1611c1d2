/*
 * Serves two unrelated three-argument callbacks picked by caseIndex, casting payload to a
 * different type in each. Case 0 takes a station id, a charger id and a connector number and
 * navigates to a ConfirmationRoute through the callbacks held in payload. Any other case treats
 * payload as the current search-button mode and draws the row inside the search map button. It
 * does this by invoking a composable lambda directly with the card scope, composer and change
 * flags received as p1 to p3.
 */
package app.dorletix

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.evcharging.model.EVIdentifier
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.search.EVSearchButtonMode
import io.reactivex.internal.functions.e_2
import shape.dk.okbil.pages.frontpage.FrontPageDispatcher

class ChargingFlowSlotLambda(private val payload: Any, private val caseIndex: Int) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val callbacks = payload as e_2
                val stationId = p1 as EVIdentifier
                val chargerId = p2 as EVIdentifier
                // p3 must be a boxed Int. A wrong type in any of the three arguments throws
                // ClassCastException before navigation happens.
                val connectorId = p3 as Int
                callbacks.navigateTo(ConfirmationRoute(stationId, chargerId, connectorId))
            }
            else -> {
                val searchBtnMode = payload as EVSearchButtonMode
                // Card content of the search map button; p1..p3 are the card scope, composer and change flags.
                val content: @Composable ColumnScope.() -> Unit = {
                    Row(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The left slot animates between a Search icon while the mode is Idle and
                        // a Refresh icon in every other mode. The transition spec is remembered,
                        // so recompositions reuse the same instance.
                        AnimatedContent(
                            targetState = searchBtnMode == EVSearchButtonMode.Idle,
                            transitionSpec = remember { FrontPageDispatcher(21) as AnimatedContentTransitionScope<Boolean>.() -> ContentTransform },
                            label = "ev_search_map_button_left_slot",
                        ) { isIdle ->
                            if (isIdle) {
                                Icon(
                                    imageVector = Icons.Default.Search,
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                )
                            } else {
                                Icon(
                                    imageVector = Icons.Default.Refresh,
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                )
                            }
                        }
                        // The label text does not depend on the mode; only the two icon slots
                        // change.
                        Text(
                            text = stringResource(R.string.ev_search_button_idle),
                            color = OKTheme.appCviColors.Navy100,
                            style = OKTheme.cviTypography.buttonText,
                        )
                        // The right slot shows KeyboardArrowUp only in Loaded mode and List
                        // otherwise. So in Idle mode the row reads Search icon, label, List icon,
                        // and in Loaded mode it reads Refresh icon, label, KeyboardArrowUp.
                        AnimatedContent(
                            targetState = searchBtnMode == EVSearchButtonMode.Loaded,
                            transitionSpec = remember { FrontPageDispatcher(22) as AnimatedContentTransitionScope<Boolean>.() -> ContentTransform },
                            label = "ev_search_map_button_right_slot",
                        ) { isViewList ->
                            val icon = if (isViewList) Icons.Default.KeyboardArrowUp else Icons.Default.List
                            Icon(
                                imageVector = icon,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                            )
                        }
                    }
                }
                // Compose represents a @Composable ColumnScope lambda as a function that takes the
                // scope, a Composer and an Int of change flags, which is why this cast lines up
                // with p1 to p3. Passing these values in another order, or with another type,
                // fails at runtime.
                @Suppress("UNCHECKED_CAST")
                (content as (ColumnScope, Composer, Int) -> Unit).invoke(p1 as ColumnScope, p2 as Composer, p3 as Int)
            }
        }
    }
}
