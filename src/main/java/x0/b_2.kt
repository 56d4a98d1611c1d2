package x0

/**
 * A two-step callback that the app's shrunk code names under this short name: [a] runs the first
 * step and goes on, [b] runs only the first step.
 */
interface b_2 {
    fun a()
    fun b()
}
