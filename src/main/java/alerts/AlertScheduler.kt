package alerts

/** An alert scheduled to go off later; [fire] sets it off. */
class AlertScheduler(private val alert: Runnable) {
    companion object {
        @JvmStatic
        fun fire(scheduler: AlertScheduler) {
            scheduler.alert.run()
        }
    }
}
