/*
 * Turns a fixed list into an already completed task result and ignores the outcome of the
 * preceding task.
 */
package calendar.model

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

internal class ListTask(val data: List<Any>) : Continuation<Any?, Task<Any>> {

    override fun then(task: Task<Any?>): Task<Any> {
        // Result is a new list, so later changes to data's size leave it unchanged.
        val result = ArrayList<Any>()

        for (line in data)
            result.add(line)

        return Tasks.forResult<Any>(result)
    }
}
