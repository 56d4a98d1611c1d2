/*
 * Serializable, immutable abstract base type with a static Companion and a serializer holder that
 * is created lazily.
 */
package dk.brarono.microonboarding.paymentmethods.model;

import androidx.compose.runtime.Immutable;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
@Immutable
public abstract class PaymentMethodDestination {
    public static final PaymentMethodDestination$Companion Companion = new PaymentMethodDestination$Companion();
    /**
     * PUBLICATION mode lets the initializer run on several threads at once, but only the first
     * value produced is kept.
     */
    public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new initializers.LazyInitializer(6));
}
