/*
 * Holds the home-charging tracker for the marketing dialog's view model.
 */
package app.ui.fragments

import analytics2.DelegatingHomeChargingTracker
import androidx.lifecycle.ViewModel

class MarketingViewModel(
    val tracker: DelegatingHomeChargingTracker
) : ViewModel()
