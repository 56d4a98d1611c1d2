package tasks

/** A queue of pending work that runs what it holds when drained (o kind 20). */
interface TaskQueue {
    fun drain()
}
