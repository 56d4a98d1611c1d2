/*
 * A predicate that accepts every argument, null included; the shared alwaysTrue instance is built
 * with arity 1 to match Function1.
 */
package app.iterators

public class AlwaysTrueLambda(arity: Int): kotlin.jvm.internal.Lambda<Boolean>(arity), kotlin.jvm.functions.Function1<Any?, Boolean> {

    override fun invoke(p0: Any?): Boolean {
        return true
    }

    companion object {
        @JvmField
        public val alwaysTrue: app.iterators.AlwaysTrueLambda = AlwaysTrueLambda(1)
    }
}
