/*
 * Lookup contract over a scope of Kotlin declarations. It offers name sets for functions,
 * variables and classifiers, per-name queries for functions and variables that take a
 * LookupLocation, and a type alias lookup by Name.
 */
package app.kotlin.scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

public interface KotlinMemberScope {
    Set getFunctionNames();

    Collection getContributedVariables(Name name, LookupLocation lookupLocation);

    Collection getContributedFunctions(Name name, LookupLocation lookupLocation);

    Set getVariableNames();

    Set getClassifierNames();

    TypeAliasDescriptor getTypeAliasDescriptor(Name name);

    /**
     * Fills the caller's ArrayList instead of returning a collection, selecting by the
     * DescriptorKindFilter and the Function1 passed in.
     */
    void collectDescriptors(ArrayList arrayList, DescriptorKindFilter descriptorKindFilter, Function1 function1, LookupLocation lookupLocation);
}
