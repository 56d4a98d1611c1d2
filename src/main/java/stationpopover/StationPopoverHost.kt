package stationpopover

import androidx.lifecycle.LifecycleOwner
import app.compose4.ScreenComponentImpl

/** The fragment that shows a station popover: its component and its arguments. */
interface StationPopoverHost : LifecycleOwner {
    val fragmentComponent: ScreenComponentImpl
    val args: StationPopoverArgs
}

/** The popover's arguments: the station it shows. */
class StationPopoverArgs(val station: Any)
