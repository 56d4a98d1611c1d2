package p6

import z7.b_2
import z7.i

/**
 * A pending result: [a] the listeners waiting for it, [b] the result once stored, [c] what is
 * still running for it (cleared once done).
 */
class d {
    @JvmField
    val a: MutableList<i> = ArrayList()

    @JvmField
    var b: b_2? = null

    @JvmField
    var c: Any? = null
}
