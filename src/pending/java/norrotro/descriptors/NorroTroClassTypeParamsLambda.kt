/*
 * Lazily computes one of three values for a Java class descriptor, chosen by caseIndex: its
 * constructor type parameters, its declared type parameters resolved one by one, or null after
 * handing its classId to another call.
 */
package norrotro.descriptors

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.computeConstructorTypeParameters
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId

class NorroTroClassTypeParamsLambda(
    val classDescriptor: LazyJavaClassDescriptor,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return classDescriptor.computeConstructorTypeParameters()
            1 -> {
                val jClass = classDescriptor.i
                val typeParameters = jClass.typeParameters
                // Parameters keep their declaration order, and a class with no type parameters
                // yields an empty list.
                val result = ArrayList<TypeParameterDescriptor>()
                for (jTypeParameter in typeParameters) {
                    // Every Java type parameter must resolve; if one does not, an AssertionError
                    // stops the computation instead of returning a partial list.
                    val typeParamD = classDescriptor.k.b.a(jTypeParameter)
                            ?: throw AssertionError("Parameter $jTypeParameter surely belongs to class $jClass, so it must be resolved")
                    result.add(typeParamD)
                }
                return result
            }
            else -> {
                val classId = classDescriptor.classId
                if (classId != null) {
                    classDescriptor.h.a.w.a(classId)
                }
                // This branch always yields null, and when classId is null it does nothing else.
                return null
            }
        }
    }
}
