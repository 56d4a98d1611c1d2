package yv

import android.app.Activity

/**
 * The activity that asks for a new screen-lock password: [b] holds its flags, [g] names the flag
 * it clears before asking, and [n] says whether it has sent the user to set a new password.
 */
open class c_2 : Activity() {
    @JvmField
    var b: b_2 = b_2()

    @JvmField
    var g: String = javaClass.name

    @JvmField
    var n: Boolean = false
}
