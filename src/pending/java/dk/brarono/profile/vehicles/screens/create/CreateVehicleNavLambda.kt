/*
 * Draws one of two small animated parts of the add-vehicle screen, chosen by type, from two
 * untyped arguments that each branch casts. Type 0 builds the top-bar navigation icon from a
 * destination and a nav controller. Any other type builds a text field's trailing icon from its
 * text and change callback. Arguments of the wrong type for the chosen branch throw a
 * ClassCastException.
 */
package dk.brarono.profile.vehicles.screens.create

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import components.findStartDestinationOrNull
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartContentLambda
import dk.brarono.okbilistkit.R

internal class CreateVehicleNavLambda(
    private val type: Int,
    private val first: Any,
    private val second: Any,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (type) {
            // Navigation icon: close on the start destination, back otherwise
            0 -> {
                val destination = first as NavDestination
                val navController = second as NavHostController
                // Any destination other than the start destination gives the back icon, and so
                // does a null start destination, because comparing with null is false.
                val showClose = destination == navController.findStartDestinationOrNull()

                // The painter is the target state, so switching between close and back animates
                // between the icons.
                AnimatedContent(
                    painterResource(
                        if (showClose) {
                            R.drawable.icon_navbar_close
                        } else {
                            R.drawable.icon_navbar_back
                        },
                    ),
                    content = CreateScreenComposables.lambdaInstance
                )
            }
            // Trailing icon of the licence plate text field, shown while text is entered
            else -> {
                val text = first as String
                @Suppress("UNCHECKED_CAST")
                val onValueChange = second as (String) -> Unit

                // Blank or whitespace-only text hides the icon. The content receives onValueChange
                // and the value 1.
                AnimatedVisibility(
                    visible = !text.isBlank(),
                    enter = fadeIn() + scaleIn(),
                    exit = fadeOut() + scaleOut(),
                    content = ChartContentLambda(onValueChange, 1)
                )
            }
        }
    }
}
