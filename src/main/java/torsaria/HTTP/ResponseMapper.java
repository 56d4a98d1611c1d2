/*
 * Turns a parsed response object into a successful Result. The classId fixed at construction
 * chooses the response type and what is taken from it. Cases 0 and 4 extract a server time, with 4
 * going through an inner response first. Cases 1 and 3 extract a parking price. Cases 2, 5 and 6
 * and the default wrap the whole response.
 */
package torsaria.HTTP;

import dk.brarono.componentkit3.Result;
import dk.brarono.okservicetimekit.AppServerTimeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import torsaria.flowcomponents.ParkingStartResponse;
import torsaria.flowcomponents.ParkingStopRequestResponse;
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse;
import torsaria.parking.ParkingExtendPriceResultResponse;
import torsaria.parking.ParkingPriceResultResponse;
import torsaria.parking.ParkingServerTimeResultResponse;

public final class ResponseMapper implements Function1 {
    public final int classId;

    public ResponseMapper(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return Result.Companion.success(((AppServerTimeResponse) obj).serverTime());
            case 1:
                return Result.Companion.success(((ParkingExtendPriceResultResponse) obj).getParkingPrice());
            case 2:
                return Result.Companion.success((ParkingExtendResponse) obj);
            case 3:
                return Result.Companion.success(((ParkingPriceResultResponse) obj).getParkingPrice());
            case 4:
                return Result.Companion.success(((ParkingServerTimeResultResponse) obj).getResponse().serverTime());
            case 5:
                return Result.Companion.success((ParkingStartResponse) obj);
            case 6:
                return Result.Companion.success((ParkingStartResponse) obj);
            // Any classId outside 0 to 6 lands here and expects a ParkingStopRequestResponse. A
            // mismatched object makes the cast throw ClassCastException instead of producing a
            // failed Result.
            default:
                return Result.Companion.success((ParkingStopRequestResponse) obj);
        }
    }
}
