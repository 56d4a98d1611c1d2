/*
 * A three-argument function that ignores its arguments and returns Unit; instance is one shared
 * object built with arity 3.
 */
package app.iterators

public class NoOpLambda(arity: Int): kotlin.jvm.internal.Lambda<Unit>(arity), kotlin.jvm.functions.Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
    }

    companion object {
        @JvmField
        public val instance: app.iterators.NoOpLambda = NoOpLambda(3)
    }
}
