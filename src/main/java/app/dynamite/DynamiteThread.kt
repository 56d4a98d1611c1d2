package app.dynamite

/**
 * The "GmsDynamite" thread. It does no work: it stays alive, waiting on itself until interrupted,
 * so that the context class loader set on it can be read back later.
 */
class DynamiteThread(group: ThreadGroup, name: String) : Thread(group, name) {

    init {
        // Never joined, so it must not keep the process from exiting.
        isDaemon = true
    }

    override fun run() {
        val lock = this as Object
        synchronized(lock) {
            try {
                while (true) {
                    lock.wait()
                }
            } catch (e: InterruptedException) {
                // Interrupting the thread ends it.
            }
        }
    }
}
