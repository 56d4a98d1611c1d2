/*
 * Callbacks for the start of a wash, each progress update, and its end.
 */
package torsaria.flowcomponents.station.wash

interface WashProgressSuccessMonitorProtocol {
    fun washStarted()
    fun newWashProgressState(progressState : WashProgress)
    fun washEnded()
}
