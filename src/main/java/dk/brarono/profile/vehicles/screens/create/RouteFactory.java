/*
 * Supplies serializers for two create vehicle routes, picked by kind; each serializer is tied to
 * the route's single object instance and its qualified name.
 */
package dk.brarono.profile.vehicles.screens.create;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class RouteFactory implements Function0 {
    // Selects which route serializer is built.
    public final int kind;

    public RouteFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the confirm-search-result route; any other kind gives the license plate
        // search route.
        switch (kind) {
            case 0:
                return new ObjectSerializer("dk.brarono.profile.vehicles.screens.create.ConfirmSearchResultRoute",
                        ConfirmSearchResultRoute.INSTANCE, new Annotation[0]);
            default:
                return new ObjectSerializer("dk.brarono.profile.vehicles.screens.create.SearchLicensePlateRoute",
                        SearchLicensePlateRoute.INSTANCE, new Annotation[0]);
        }
    }
}
