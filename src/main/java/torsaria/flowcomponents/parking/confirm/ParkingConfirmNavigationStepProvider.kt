/*
 * One navigation step that both confirms parking and shows confirmed feedback, located through its
 * popover navigation key.
 */
package torsaria.flowcomponents.parking.confirm

import dialogs.NavigationEntry
import dialogs.PopoverNavKey

interface ParkingConfirmNavigationStepProvider :
    ParkingConfirmProvider,
    ParkingConfirmedFeedbackHandler,
    NavigationEntry {
    override val navigationIdentifier: PopoverNavKey
}
