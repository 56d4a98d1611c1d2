package carscreens

import androidx.car.app.CarContext
import androidx.car.app.Screen

/**
 * A car screen driven by the [ScreenEvent]s its model emits: a finish event closes it, an
 * invalidate event asks the host for a fresh template.
 */
abstract class EventDrivenScreen(carContext: CarContext) : Screen(carContext)
