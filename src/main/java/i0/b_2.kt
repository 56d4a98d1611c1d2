package i0

import hz.l0_2

/** A callback that hands over the list it holds ([c]), under the app's shrunk name. */
interface b_2 {
    fun c(): l0_2
}
