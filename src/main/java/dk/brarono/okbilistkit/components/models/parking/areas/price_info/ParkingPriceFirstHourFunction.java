/*
 * Turns a ParkingPriceResultResponse into a success Result carrying its parking price, as a Kotlin
 * one-argument function.
 */
package dk.brarono.okbilistkit.components.models.parking.areas.price_info;

import dk.brarono.componentkit3.Result;

import kotlin.jvm.functions.Function1;

import torsaria.parking.ParkingPriceResultResponse;

public final class ParkingPriceFirstHourFunction implements Function1
{
    @Override
    public final Object invoke(final Object o) {
        // An argument of any other type throws ClassCastException.
        return Result.Companion.success(((ParkingPriceResultResponse)o).getParkingPrice());
    }
}
