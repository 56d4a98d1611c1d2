package charging

import androidx.lifecycle.ViewModel

/** The charging screen's view model: [sessionManager] follows the session the screen shows. */
class ChargingViewModel(val sessionManager: ChargingSessionManager) : ViewModel()
