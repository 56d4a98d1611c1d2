package vehiclepopover

import app.compose4.ScreenComponentImpl
import kotlinx.coroutines.CoroutineScope

/** The view that shows a vehicle popover: its component and the scope it runs in. */
interface VehiclePopoverHost {
    val viewComponent: ScreenComponentImpl
    val scope: CoroutineScope
}
