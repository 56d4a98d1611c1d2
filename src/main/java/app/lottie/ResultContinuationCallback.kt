package app.lottie

import com.airbnb.lottie.LottieListener
import kotlinx.coroutines.CancellableContinuation

// mode 0 resumes with the result, any other mode resumes with the result as a failure
class ResultContinuationCallback(
    val continuation: CancellableContinuation<Any?>,
    val mode: Int
) : LottieListener<Any?> {
    /**
     * Resumes only while the continuation is not yet completed.
     */
    override fun onResult(result: Any?) {
        when (mode) {
            0 -> {
                if (!continuation.isCompleted) {
                    continuation.resumeWith(Result.success(result))
                }
            }
            else -> {
                // Any nonzero mode needs a Throwable. Other results throw ClassCastException.
                val throwable = result as Throwable
                if (!continuation.isCompleted) {
                    continuation.resumeWith(Result.failure(throwable))
                }
            }
        }
    }
}
