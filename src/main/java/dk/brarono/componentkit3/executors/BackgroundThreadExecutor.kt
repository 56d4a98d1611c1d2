/*
 * Runs Executor commands on SharedFixedThreadPool under one fixed thread name.
 */
package dk.brarono.componentkit3.executors

import java.util.concurrent.Executor

import dk.brarono.componentkit2.SharedFixedThreadPool

class BackgroundThreadExecutor(name: String? = null): Executor {
    /**
     * A suffix of "Io" gives "ComponentKit.ExternalBackgroundThread.Io"; a null name drops the
     * dot.
     */
    private val name = "ComponentKit.ExternalBackgroundThread${ if (name != null) ".$name" else "" }"

    override fun execute(command: Runnable) = SharedFixedThreadPool.getInstance().execute(name, command)
}
