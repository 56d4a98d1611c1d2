/*
 * Abstract serializable base type with a static companion and a lazily computed shared value.
 */
package dk.brarono.evcharging.onboarding.navigation;

import androidx.compose.runtime.Immutable;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
@Immutable
public abstract class EVRestrictedOnboardingDestination {
   public static final EVRestrictedOnboardingDestination$Companion Companion = new EVRestrictedOnboardingDestination$Companion();
   /**
    * PUBLICATION lets concurrent first reads each run the initializer, but only one result is
    * stored and seen by all.
    */
   public static final Object lazyDestination$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationLazyInitializer(1));
}
