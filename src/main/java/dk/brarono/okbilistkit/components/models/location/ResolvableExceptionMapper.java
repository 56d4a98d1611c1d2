/*
 * Adapts LocationObserver.resolveApiException to a Kotlin one-argument function. A
 * non-ResolvableApiException argument throws ClassCastException, and Unit is returned.
 */
package dk.brarono.okbilistkit.components.models.location;

import com.google.android.gms.common.api.ResolvableApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResolvableExceptionMapper implements Function1 {
    @Override
    public final Object invoke(Object resolvableApiException) {
        LocationObserver.resolveApiException((ResolvableApiException) resolvableApiException);
        return Unit.INSTANCE;
    }
}
