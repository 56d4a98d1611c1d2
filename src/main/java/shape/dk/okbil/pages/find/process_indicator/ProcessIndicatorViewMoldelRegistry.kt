/*
 * Keeps weak references to container view models registered with add, so this global list does not
 * keep them alive. It forwards each external session change notification to every container still
 * reachable.
 */
package shape.dk.okbil.pages.find.process_indicator

import java.lang.ref.WeakReference

object ProcessIndicatorViewMoldelRegistry {

    private val mutableInstances: MutableList<WeakReference<ProcessIndicatorContainerViewModel>> = mutableListOf()
    val processIndicatorContainerViewModelInstances: List<WeakReference<ProcessIndicatorContainerViewModel>>
        get() = mutableInstances

    fun add(processIndicatorContainerViewModel: ProcessIndicatorContainerViewModel) {
        mutableInstances.add(WeakReference(processIndicatorContainerViewModel))
    }

    fun notifyViewModelsAboutExternalSessionStateChanges() {
        mutableInstances.forEach {
            // A reference whose container has been collected returns null and is skipped.
            it.get()?.onExternalSesssionChangeNotification()
        }
    }
}
