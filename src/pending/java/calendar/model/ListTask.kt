package calendar.model

import com.google.android.gms.internal.mlkit_vision_barcode.za_2
import tasks.Continuation
import tasks.Task

internal class ListTask(private val data: List<Any>) : Continuation<Any?, Task<Any>> {

    /**
     * Ignores the incoming task and copies data into a new list on each call.
     */
    override fun then(task: Task<Any?>): Task<Any> {
        val result = ArrayList<Any>()

        for (line in data)
            result.add(line)

        return za_2.f(result)
    }
}
