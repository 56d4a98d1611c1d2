/*
 * Emits one event on the repository's flow: CameraStateInit for kind 0, and Bar for any other
 * kind.
 */
package app.assistance2

class FaqLoadCollector(private val host: FaqRepository, private val kind: Int) {
    suspend fun collect() {
        when (kind) {
            0 -> host.events.emit(CameraStateInit())
            else -> host.events.emit(Bar)
        }
    }
}
