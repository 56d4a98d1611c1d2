/**
 * The app's wall clock: milliseconds since the epoch, as schedules compare their end times with
 * it.
 */
object AppClock {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
