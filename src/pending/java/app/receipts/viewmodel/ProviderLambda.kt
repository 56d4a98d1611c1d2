/*
 * Wraps many no-argument computations in one Function0, and the integer kind picks the computation
 * on each invoke call. target holds the captured input and is cast to whatever type that branch
 * expects, so a kind paired with the wrong target fails with ClassCastException. Some kinds
 * forward to a captured Function0 or return target unchanged. Others copy renderer options, merge
 * inherited callable members with a scope's declared functions, collect member names for a class
 * descriptor, or resolve a property descriptor by its JVM signature. Kinds without a branch return
 * target.
 */
package app.receipts.viewmodel

import com.android.volley.toolbox.a_2
import deserialization.ClassDescriptorHolder
import deserialization.LazyLookup
import java.lang.reflect.Modifier
import java.util.TreeMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.properties.ObservableProperty
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.e0_2
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.`GivenFunctionsMemberScope$createFakeOverrides$4`
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt
import rendering.DescriptorLambdas

// One Function0 for several providers: [kind] selects the provider, [target] is the value it captured.
class ProviderLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 19 invokes the function and turns the Iterable it returns into a Set, so duplicates
     * collapse; a non-Iterable result throws ClassCastException.
     */
    constructor(function: Function0<*>) : this(function, 19)

    /**
     * Nothing is cached, so every call reruns the selected branch.
     */
    override fun invoke(): Any? = when (kind) {
        0, 2, 5, 7, 9, 11, 22 -> (target as Function0<*>).invoke()
        1, 4, 6, 8, 10, 21 -> target
        3 -> {
            val options = (target as DescriptorRendererImpl).e
            // Copies every observable option into a fresh options instance.
            val copy = DescriptorRendererOptionsImpl()
            // Only instance fields are handled, and static fields are skipped. Fields whose value
            // is not an ObservableProperty keep whatever the new instance was constructed with.
            for (field in DescriptorRendererOptionsImpl::class.java.declaredFields) {
                if ((field.modifiers and Modifier.STATIC) == 0) {
                    field.isAccessible = true
                    val property = field.get(options) as? ObservableProperty<*>
                    if (property != null) {
                        field.name.startsWith("is")
                        var getterSuffix = field.name
                        if (getterSuffix.length > 0) {
                            // Builds the getter name by uppercasing the first character, so a
                            // field "verbose" gives "getVerbose"; an empty name stays empty.
                            getterSuffix = getterSuffix[0].uppercaseChar().toString() + getterSuffix.substring(1)
                        }
                        // The reference exists only to fill the property parameter of getValue.
                        val reference = PropertyReference1Impl(
                            DescriptorRendererOptionsImpl::class,
                            field.name,
                            "get$getterSuffix"
                        )
                        // Writes the result of copy.q, applied to the value read from the
                        // original, into the same field of the copy.
                        field.set(copy, copy.q(property.getValue(options, reference)))
                    }
                }
            }
            // The original options are left untouched: only the copy gets the two extra names and
            // the flag, and the renderer returned is a new one built around it.
            copy.l(copy.h() + listOf(StandardNames.FqNames.q, StandardNames.FqNames.r))
            copy.a = true
            DescriptorRendererImpl(copy)
        }
        12 -> (target as TypeProjection).type
        13 -> {
            val scope = target as GivenFunctionsMemberScope
            val declaredFunctions = scope.h()
            val fakeOverrides = ArrayList<DeclarationDescriptor>(3)
            // Descriptors are gathered from the scope of every element of supertypes.
            val supertypes = scope.b.f().d()
            val inherited = ArrayList<DeclarationDescriptor>()
            for (type in supertypes) {
                inherited.addAll(ResolutionScope.DefaultImpls.a(type.l(), null, 3))
            }
            // Non-callable descriptors are dropped. The rest are grouped by name and then by
            // whether each is a function, so a function and a property that share a name are
            // processed separately.
            val members = inherited.filterIsInstance<CallableMemberDescriptor>()
            for ((name, group) in members.groupBy { it.name }) {
                for ((isFunction, descriptors) in group.groupBy { it is FunctionDescriptor }) {
                    // Only function groups are compared with the scope's own functions of that
                    // name, and property groups get an empty list.
                    val fromCurrent = if (isFunction) {
                        declaredFunctions.filter { it.name == name }
                    } else {
                        emptyList()
                    }
                    // Results reach fakeOverrides only through the callback object, which holds
                    // that list.
                    OverridingUtil.e.h(
                        name,
                        descriptors,
                        fromCurrent,
                        scope.b,
                        `GivenFunctionsMemberScope$createFakeOverrides$4`(fakeOverrides, scope)
                    )
                }
            }
            // The result lists the processed fakeOverrides first, then the declared functions.
            CollectionsKt.b(fakeOverrides) + declaredFunctions
        }
        14 -> {
            val scope = (target as Function0<*>).invoke()
            // An AbstractScopeAdapter result is replaced by its h() result, and any other value is
            // returned as is.
            if (scope is AbstractScopeAdapter) scope.h() else scope
        }
        15 -> TypeSubstitutor.e((target as TypeSubstitutor).g())
        16 -> {
            val lookup = target as LazyLookup
            // The lookup is delegated again on every invoke.
            lookup.source.lookup(lookup.key)
        }
        17 -> TypeParameterUtilsKt.b(target as DeserializedClassDescriptor)
        18 -> {
            val holder = target as ClassDescriptorHolder
            // A HashSet, so a name found in several supertypes and in the class itself is stored
            // once.
            val names = HashSet<Name>()
            val classDescriptor = holder.classDescriptor
            val typeConstructor = classDescriptor.o
            val context = classDescriptor.m
            val classProto = classDescriptor.f
            for (supertype in typeConstructor.d()) {
                for (descriptor in ResolutionScope.DefaultImpls.a(supertype.l(), null, 3)) {
                    // From supertype scopes, only simple functions and properties contribute
                    // names.
                    if (descriptor !is SimpleFunctionDescriptor && descriptor !is PropertyDescriptor) {
                        continue
                    }
                    names.add(descriptor.name)
                }
            }
            // Names of functions and properties declared in the class are added, each resolved
            // through NameResolverUtilKt.b.
            for (function in classProto.q) {
                names.add(NameResolverUtilKt.b(context.b, function.f))
            }
            for (property in classProto.r) {
                names.add(NameResolverUtilKt.b(context.b, property.f))
            }
            names + names
        }
        19 -> ((target as Function0<*>).invoke() as Iterable<*>).toSet()
        20 -> {
            val scope = target as DeserializedMemberScope
            val nonDeclaredNames = scope.n()
            // A null from n() makes the whole result null; otherwise the three name sets are
            // joined.
            if (nonDeclaredNames != null) scope.m() + scope.c.e() + nonDeclaredNames else null
        }
        23 -> e0_2(target as KPackageImpl)
        24 -> {
            val property = target as KProperty0Impl<*>
            property.u(property.t(), null)
        }
        25 -> (target as KProperty1Impl<*, *>).t()
        26 -> (target as KProperty2Impl<*, *, *>).t()
        27 -> {
            val property = target as KPropertyImpl<*>
            val container = property.f
            val name = property.g
            val signature = property.h
            // A signature that fully matches KDeclarationContainerImpl.c is handled as a local
            // property: its first capture group is parsed as the index to look up.
            val match = KDeclarationContainerImpl.c.matchEntire(signature)
            val descriptor: PropertyDescriptor
            if (match != null) {
                val index = match.groupValues[1]
                descriptor = container.q(index.toInt())
                    ?: throw KotlinReflectionInternalError("Local property #$index not found in ${container.d()}")
            } else {
                // Otherwise the candidates are the members with this name whose mapped JVM
                // signature equals signature exactly.
                val properties = container.t(Name.g(name)).filter {
                    RuntimeTypeMapper.b(it).a() == signature
                }
                if (properties.isEmpty()) {
                    throw KotlinReflectionInternalError(
                        "Property '$name' (JVM signature: $signature) not resolved in $container"
                    )
                }
                if (properties.size != 1) {
                    // Several candidates: keep only the most visible ones.
                    val byVisibility = properties.groupBy { it.visibility }
                    // The TreeMap orders visibilities by the comparator from a_2(22), so last()
                    // returns the group whose key is greatest under that order. If that group has
                    // two properties, resolution fails even when other candidates were dropped.
                    val sorted = TreeMap<DescriptorVisibility, List<PropertyDescriptor>>(a_2(22))
                    sorted.putAll(byVisibility)
                    val mostVisible = sorted.values.last()
                    if (mostVisible.size != 1) {
                        // The error lists every member with this name, one per line, not only the
                        // ones matching the signature.
                        val allMembers = container.t(Name.g(name))
                            .joinToString("\n", transform = DescriptorLambdas.describeProperty)
                        throw KotlinReflectionInternalError(
                            "Property '$name' (JVM signature: $signature) not resolved in $container:" +
                                (if (allMembers.length == 0) " no members found" else "\n" + allMembers)
                        )
                    }
                    descriptor = mostVisible.first()
                } else {
                    descriptor = properties.single()
                }
            }
            descriptor
        }
        // Each upper bound of the type parameter is wrapped in a new KTypeImpl, with null as its
        // second argument.
        28 -> (target as KTypeParameterImpl).a.upperBounds.map { KTypeImpl(it, null) }
        else -> target
    }
}
