package app.reflect.descriptors

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Mode 0 checks an [FqName] against [fqName]; any other mode checks [Annotations] for [fqName].
 */
class FqNamePredicate(val fqName: FqName, val mode: Int) : Lambda<Boolean>(1), (Any?) -> Boolean {
    /**
     * A value that does not fit the mode's expected type throws ClassCastException.
     */
    override fun invoke(value: Any?): Boolean {
        return when (mode) {
            0 -> {
                val name = (value as FqName)
                // A root name never matches, whatever parent() returns.
                !name.isRoot() && name.parent().equals(fqName)
            }
            else -> (value as Annotations).hasAnnotation(fqName)
        }
    }
}
