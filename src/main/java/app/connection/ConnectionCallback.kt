package app.connection

import com.google.android.gms.common.ConnectionResult

/** Waits for a sign-in connection result; results receives it. */
interface ConnectionCallback {
    val results: Results

    /** Takes the connection result once it is known. */
    fun interface Results {
        fun post(result: ConnectionResult)
    }
}
