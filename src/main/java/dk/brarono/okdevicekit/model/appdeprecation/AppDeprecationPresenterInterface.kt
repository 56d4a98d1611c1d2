/*
 * Declares a presenter that shows and dismisses an AppDeprecation and reports which one, if any,
 * is showing.
 */
package dk.brarono.okdevicekit.model.appdeprecation

import dk.brarono.okdevicekit.entities.AppDeprecation

interface AppDeprecationPresenterInterface {
    /**
     * Returns null when no deprecation is currently presented.
     */
    fun currentlyPresentedAppDeprecation(): AppDeprecation?
    fun present(appDeprecation: AppDeprecation)
    fun dismiss()
}
