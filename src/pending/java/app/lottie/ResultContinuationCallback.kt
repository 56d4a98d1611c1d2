package app.lottie

import com.airbnb.lottie.x
import hz.l_2

// mode 0 resumes with the result, any other mode resumes with the result as a failure
class ResultContinuationCallback(
    val continuation: l_2<Any?>,
    val mode: Int
) : x {
    /**
     * Resumes only while continuation.z() is false.
     */
    override fun onResult(result: Any?) {
        when (mode) {
            0 -> {
                if (!continuation.z()) {
                    continuation.resumeWith(Result.success(result))
                }
            }
            else -> {
                // Any nonzero mode needs a Throwable. Other results throw ClassCastException.
                val throwable = result as Throwable
                if (!continuation.z()) {
                    continuation.resumeWith(Result.failure(throwable))
                }
            }
        }
    }
}
