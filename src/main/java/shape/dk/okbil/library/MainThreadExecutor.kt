package shape.dk.okbil.library

import android.os.Handler
import android.os.Looper
import dk.brarono.componentkit3.executors.RecognizableExecutor

/**
 * The main-thread executor that CustomApplication gives ComponentKit: tasks are posted to the main
 * looper, and the main thread is recognised as its own, so that work already on it is not posted
 * again.
 */
class MainThreadExecutor : RecognizableExecutor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    override fun isCurrentExecutor(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
