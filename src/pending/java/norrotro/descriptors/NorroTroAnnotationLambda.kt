/*
 * Lazily computes one of three values for a Java annotation descriptor, chosen by caseIndex: the
 * argument map, a value derived from the annotation, or the annotation's type. Every index other
 * than 0 and 1 takes the type branch.
 */
package norrotro.descriptors

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper
import kotlin.reflect.jvm.internal.impl.descriptors.findNonGenericClassAcrossDependencies
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

class NorroTroAnnotationLambda(
    val descriptor: LazyJavaAnnotationDescriptor,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            // Arguments whose value evaluates to null are dropped, and unnamed arguments get the
            // default name from JvmAnnotationNames. If two arguments end up with the same name,
            // toMap keeps the last one.
            0 -> descriptor.b.arguments.mapNotNull {
                val name = it.name ?: JvmAnnotationNames.b
                val value = descriptor.d(it)
                if (value != null) name to value else null
            }.toMap()
            1 -> descriptor.b.g().b()
            else -> {
                val fqName = descriptor.c()
                val javaAnnotation = descriptor.b
                val context = descriptor.a
                // Without a qualified name the type cannot be looked up, so an error type carrying
                // the annotation's text is returned instead of throwing.
                if (fqName == null) {
                    ErrorUtils.c(ErrorTypeKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, javaAnnotation.toString())
                } else {
                    val mapper = JavaToKotlinClassMapper
                    // The three lookups run in order and stop at the first non-null result: the
                    // built-in Java-to-Kotlin mapping, then resolution through the annotation
                    // itself, then a search across dependencies by ClassId.
                    val components = context.a
                    (mapper.mapJavaToKotlin(fqName, components.o.i())
                        ?: javaAnnotation.t().let {
                            components.k.a(
                                it
                            )
                        }
                        ?: findNonGenericClassAcrossDependencies(components.o, ClassId.j(fqName), components.d.c().l)).m()
                }
            }
        }
    }
}
