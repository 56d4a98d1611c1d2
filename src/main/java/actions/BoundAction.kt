package actions

/**
 * A click bound to the row it was made for: invoking it hands [argument] (the row's charger or
 * station) to [target], the click callback. [kind] names the row (7: a home charger row of the
 * car's nearby tab, 8: an EV station row); every kind runs the same way.
 */
class BoundAction(
    val kind: Int,
    val target: Function1<*, *>,
    val argument: Any?,
) : () -> Unit {

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(argument)
    }
}
