/*
 * Runs one of several unrelated one-argument behaviours behind a single Function1 type, chosen by
 * the kind fixed at construction. Each branch first casts the captured target and the argument to
 * the types it needs, so a kind paired with objects of the wrong type fails with
 * ClassCastException at those casts. Kinds 0, 1 and 5 return a value, and the others act for their
 * side effect and return Unit. Kind 2 reads the view model's providers and hands work to a
 * coroutine launcher, while kind 3 reaches a private field by reflection.
 */
package app.interop

import app.calsalio.SuspendDispatchLambda
import app.wash.api.ServiceLocator
import app.di2.AppComponent
import app.location.LocationNavigator
import evcharging.flow.EVChargingDialogComponent as DefaultLocationNavigator
import coroutines.CoroutineScopeHolder
import coroutinescope.CoroutineLauncher
import dk.brarono.evcharging.shared.entities.EVSource
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import listui.EvItem
import listui.GenericItem
import listui.ListItem
import products.ProductsNavigationStepViewModel
import torsaria.definitions.StationProductSelection

/** Bundles several one-argument lambda bodies; [kind] selects the one that runs. */
public class DispatchLambda(
    private val target: Any?,
    private val kind: Int
): kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Kinds: 0 looks up a built-in class, 1 returns a SimpleType, 2 handles a list item, 3
        // reports an override, 4 resumes, 5 maps wash subscriptions, 6 cancels. Any other kind
        // cancels an okhttp3.Call. Kinds 0, 1, 3, 4, 6 and the last are library lambdas over the
        // cast target (kotlin-reflect's, the coroutine bridges' of Retrofit and Coil), written as
        // the libraries write them.
        when (kind) {
            2 -> {
                // The argument is cast before the target is checked for null, so a non-ListItem
                // argument throws even when there is no step; a null step makes the branch do
                // nothing.
                val item = p0 as ListItem
                val step = target as ProductsNavigationStepViewModel?
                if (step != null) {
                    // Only GenericItem and EvItem are handled, and any other ListItem subclass
                    // ends in NoWhenBranchMatchedException.
                    when (item) {
                        is GenericItem -> {
                            val sp = item.stationProduct
                            // The selection holds the item's station product with null as its
                            // second value; the step, product and selection are captured by a
                            // SuspendDispatchLambda of kind 10, which is launched on the scope
                            // held by the step's coroutine scope provider.
                            val selection = StationProductSelection(sp, null)
                            CoroutineLauncher.launch(
                                (step.appCoroutineScopeProvider as CoroutineScopeHolder).scope,
                                null,
                                null,
                                SuspendDispatchLambda(step, sp, selection, null, 10)
                                    as Function2<CoroutineScope, Continuation<Any?>, Any?>,
                                3
                            )
                        }

                        is EvItem -> {
                            // The back press is handled before any navigation, and it happens even
                            // when there is no EV identifier to present.
                            step.handleBackPressEvent(null)
                            val popover = step.evIdentifier
                            if (popover != null) {
                                // The navigator is fetched from the app component's provider on
                                // each call; a missing EV source falls back to EVSource.OK.
                                val locNav = (ServiceLocator.appComponent() as AppComponent)
                                    .locationNavigatorProvider
                                    .get() as LocationNavigator
                                (locNav as DefaultLocationNavigator).presentChargingLocationId(
                                    popover,
                                    step.evSource ?: EVSource.OK
                                )
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }
            5 -> {
                // Stores the raw list on the view model, then returns one VelteTecProduct per
                // subscription in the same order.
                val subs = p0 as List<dk.brarono.jalverex.entities.JalveRexProduct>
                (target as app.ui.compose4.VelteTecSubscriptionsViewModel).subscriptions = subs
                // An empty list is still stored and maps to an empty list, and a product without a
                // campaign gets a null campaign description.
                return subs.map {
                    app.ui.compose4.VelteTecProduct(
                        productId = it.productId,
                        title = it.title,
                        description = it.subscriptionDescription,
                        price = it.pricePerMonthIncludingMoms,
                        campaignDescription = it.jalveRexCampaign?.campaignDescription
                    )
                }
            }
            4 -> {
                // Any cause is not passed on: the continuation is resumed normally with Unit.
                val cause = p0 as Throwable?
                (target as Continuation<Unit>).resume(Unit)
                return Unit
            }
            6 -> {
                // The Retrofit call is cancelled whatever the cause is, null included.
                val cause = p0 as Throwable?
                (target as retrofit2.Call<*>).cancel()
                return Unit
            }
            1 -> {
                // A type alias's default type, refined for the given module.
                val kt = p0 as kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
                // If refining yields no descriptor, the safe call returns null instead of
                // throwing.
                return kt.refineDescriptor(target as AbstractTypeAliasDescriptor)?.defaultType as SimpleType?
            }
            0 -> {
                val className = p0 as kotlin.reflect.jvm.internal.impl.name.Name
                // A missing classifier fails with an AssertionError naming the fully qualified
                // built-in, and a classifier that is found but is not a class fails with the
                // second AssertionError below.
                val builtInClassByName =
                    (target as kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns).builtInsPackageScope
                        .getContributedClassifier(className, kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_BUILTINS)
                    ?: throw kotlin.AssertionError(
                        "Built-in class " + kotlin.reflect.jvm.internal.impl.builtins.StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(
                            className
                        ) + " is not found"
                    )
                return builtInClassByName as? kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor ?: throw kotlin.AssertionError(
                    "Must be a class descriptor " + className + ", but was " + builtInClassByName
                )
            }
            3 -> {
                // The Java member resolver's override strategy reports a fake override whose
                // visibility can't be inferred. Its error reporter is a captured field of that
                // (library-private) strategy, so it is read through the class.
                val descriptor = p0 as CallableMemberDescriptor
                val strategy = target as NonReportingOverrideStrategy
                // getDeclaredField throws NoSuchFieldException if the strategy's runtime class
                // lacks this field, and the field has to be made accessible before get can read
                // it.
                val errorReporterField = strategy.javaClass.getDeclaredField("val\$errorReporter")
                errorReporterField.isAccessible = true
                (errorReporterField.get(strategy) as ErrorReporter).reportCannotInferVisibility(descriptor)
                return Unit
            }
            else -> {
                // A null target skips the cancel, and anything cancel throws is swallowed, so this
                // branch returns Unit.
                val cause = p0 as Throwable?
                try {
                    (target as okhttp3.Call?)?.cancel()
                } catch (t: Throwable) {
                }
                return Unit
            }
        }
    }
}
