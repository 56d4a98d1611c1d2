package start

import app.bindings.AppContext
import androidx.work.impl.WorkManagerImpl
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.executors.RecognizableExecutor
import java.lang.ref.WeakReference

/**
 * What a new process starts without, for the tests that start the program's Application: Robolectric
 * runs the test classes in one process, whose statics outlive each test.
 */
object NewProcess {

    /** No WorkManager yet: the Application's configuration makes the next one. */
    fun withoutWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** No activity in front and the components' inline main executor, as before the program's Application starts. */
    fun withoutMainThread() {
        AppContext.currentActivity = WeakReference(null)
        ComponentKit.setMainExecutor(object : RecognizableExecutor {
            override fun execute(runnable: Runnable) = runnable.run()
            override fun isCurrentExecutor() = false
        })
    }
}
