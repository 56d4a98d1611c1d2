package app.car

import androidx.car.app.CarContext
import androidx.car.app.Screen

/**
 * A car screen closed by its dismiss action: ClickHandler case 0 finishes it when the action is
 * clicked (the action must be set).
 */
abstract class PriceConstraint(carContext: CarContext) : Screen(carContext) {
    @JvmField var dismissAction: (() -> Unit)? = null
}
