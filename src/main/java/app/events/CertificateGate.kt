/*
 * A latch that doubles as a certificate-transparency logger: open() sets the flag and wakes
 * threads blocked in awaitOpen(), close() resets it, and log() writes results only while it is
 * set. Wait and notifyAll use the instance's own monitor, held through @Synchronized.
 */
package app.events

import android.util.Log
import com.appmattus.certificatetransparency.CTLogger
import com.appmattus.certificatetransparency.VerificationResult

internal class CertificateGate : CTLogger {

    private var opened = false

    constructor(opened: Boolean) {
        this.opened = opened
    }

    constructor()


    override fun log(host: String, result: VerificationResult) {
        if (opened) {
            Log.i("CertificateTransparency", "$host $result")
        }
    }


    @Synchronized
    fun open(): Boolean {
        if (opened) {
            return false
        } else {
            opened = true
            (this as Object).notifyAll()
            return true
        }
    }


    @Synchronized
    fun awaitOpen() {
        var interrupted = false
        while (!opened) {
            try {
                (this as Object).wait()
            } catch (e: InterruptedException) {
                // An interrupt does not end the wait; it is remembered and restored once the gate
                // opens.
                interrupted = true
            }

        }
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }


    @Synchronized
    fun close() {
        opened = false
    }
}
