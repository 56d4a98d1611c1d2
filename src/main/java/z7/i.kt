package z7

/** A listener waiting for a result: [b] is called once the result is stored. */
fun interface i {
    fun b()
}
