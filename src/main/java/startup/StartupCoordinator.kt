package startup

import android.content.Context

/**
 * Runs the app's start-up work: [tasks] are started as soon as the app starts, [scopedTasks]
 * beside them in the start-up scope, each with the application [context].
 */
class StartupCoordinator(
    val context: Context,
    val tasks: List<StartupTask>,
    val scopedTasks: List<StartupTask>,
) {
    fun runTasks() {
        tasks.forEach { it.start(context) }
    }

    fun runScopedTasks() {
        scopedTasks.forEach { it.start(context) }
    }
}
