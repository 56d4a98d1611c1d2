/*
 * Posts a task to the executor from ComponentKit.getMainExecutor() on each click. clickType picks
 * the task: 0 posts a TaskRunnable with 5, the presenter and the clicked view, 1 posts an
 * InfoVisibilityRunnable with 0, and any other value posts one with 1.
 */
package app.databinding3

import android.view.View
import app.valrinix.PointOfInterestCardViewModel
import app.dispatch8.TaskRunnable
import app.valrinix.InfoVisibilityRunnable
import dk.brarono.componentkit3.ComponentKit

class PresenterClickListener(val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // presenter must be assigned before the first click, because a null value throws
                // here in every branch.
                val presenter = this.presenter!!
                ComponentKit.getMainExecutor().execute(TaskRunnable(5, presenter, view))
            }
            1 -> {
                val presenter = this.presenter!!
                ComponentKit.getMainExecutor().execute(InfoVisibilityRunnable(presenter, 0))
            }
            else -> {
                val presenter = this.presenter!!
                ComponentKit.getMainExecutor().execute(InfoVisibilityRunnable(presenter, 1))
            }
        }
    }

    var presenter: PointOfInterestCardViewModel? = null

}
