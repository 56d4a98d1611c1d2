/*
 * Supplies the type and default value for one navigation argument of a charging-flow route, picked
 * by caseIndex. An instance serves as the configuration lambda for a NavArgumentBuilder, so invoke
 * runs when the argument is declared and reads the default from the route at that moment. Integer
 * arguments take the route's index. String arguments take its title or subtitle, the value of
 * titleFlow or subtitleFlow, or a field of its receipt.
 */
package app.dorletix

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class ChargingFlowArgumentBuilder(
    private val route: RennoFenStateBase,
    private val caseIndex: Int,
) : (NavArgumentBuilder) -> Unit {

    override fun invoke(builder: NavArgumentBuilder) {
        // Several indices share a result. Indices 0, 5 and 8 give the same Int argument, and 3, 6
        // and 14 the same titleFlow string. Indices 4, 7 and every index not listed fall to
        // subtitleFlow, so caseIndex 20 or -1 yields a StringType argument defaulting to
        // subtitleFlow.value.
        when (caseIndex) {
            0 -> {
                builder.type = NavType.IntType
                builder.defaultValue = route.index
            }
            1 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.title
            }
            2 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.subtitle
            }
            3 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.titleFlow.value
            }
            4 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.subtitleFlow.value
            }
            5 -> {
                builder.type = NavType.IntType
                builder.defaultValue = route.index
            }
            6 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.titleFlow.value
            }
            7 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.subtitleFlow.value
            }
            8 -> {
                builder.type = NavType.IntType
                builder.defaultValue = route.index
            }
            9 -> {
                builder.type = NavType.StringType
                // Indices 9 to 13 read receipt fields. When the route carries no receipt, the
                // default becomes an empty string instead of null.
                builder.defaultValue = route.receipt?.chargingStartDisplay ?: ""
            }
            10 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.receipt?.formattedKwhConsumed ?: ""
            }
            11 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.receipt?.chargingDurationDisplay ?: ""
            }
            12 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.receipt?.chargingEndDisplay ?: ""
            }
            13 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.receipt?.locationName ?: ""
            }
            14 -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.titleFlow.value
            }
            else -> {
                builder.type = NavType.StringType
                builder.defaultValue = route.subtitleFlow.value
            }
        }
    }
}
