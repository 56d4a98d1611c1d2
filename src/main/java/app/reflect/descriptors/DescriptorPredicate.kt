/*
 * Packs several descriptor checks and mappings into one lambda class, with mode fixed at
 * construction selecting the case. The companion exposes one shared instance per named mode. Each
 * case casts its argument, so a value of the wrong type throws ClassCastException.
 */
package app.reflect.descriptors

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * One lambda class for several descriptor checks and mappings; [mode] selects which one [invoke] applies.
 */
class DescriptorPredicate(arity: Int, val mode: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    companion object {
        @JvmField
        val ZERO_FOR_CLASS_ID = DescriptorPredicate(1, 0)

        @JvmField
        val PACKAGE_FRAGMENT_MAPPER = DescriptorPredicate(1, 1)

        @JvmField
        val IS_CALLABLE = DescriptorPredicate(1, 2)

        @JvmField
        val IS_NOT_CONSTRUCTOR = DescriptorPredicate(1, 3)

        @JvmField
        val CALLABLE_TYPE_PARAMETERS = DescriptorPredicate(1, 4)
    }

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            // Only checks that the value is a ClassId and always yields 0.
            0 -> {
                value as ClassId
                0
            }
            // Maps a package fragment to its fully qualified name.
            1 -> (value as PackageFragmentDescriptor).fqName
            2 -> (value as DeclarationDescriptor) is CallableDescriptor
            // True for every declaration except constructors.
            3 -> (value as DeclarationDescriptor) !is ConstructorDescriptor
            else -> {
                // Mode 4 and any unnamed mode land here; the value must be a callable descriptor.
                // For example, mode 7 would also return its type parameters as a sequence.
                val descriptor = value as DeclarationDescriptor
                val typeParameters = (descriptor as CallableDescriptor).typeParameters
                typeParameters.asSequence()
            }
        }
    }
}
