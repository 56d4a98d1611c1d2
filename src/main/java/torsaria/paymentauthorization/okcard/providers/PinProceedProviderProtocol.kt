package torsaria.paymentauthorization.okcard.providers

/**
 * Progress callbacks only; neither method returns a value or Promise.
 */
interface PinProceedProviderProtocol {
    /**
     * Call this when moving forward past the PIN component flow.
     */
    fun proceeding()

    /**
     * Call this when pin code has been received and is being proccessed
     */
    fun verifyingPin()
}
