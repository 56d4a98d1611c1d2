package torsaria.HTTP;

import dk.brarono.okservicetimekit.AppServerTimeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import torsaria.flowcomponents.ParkingStartResponse;
import torsaria.flowcomponents.ParkingStopRequestResponse;
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse;
import torsaria.parking.ParkingExtendPriceResultResponse;
import torsaria.parking.ParkingPriceResultResponse;
import torsaria.parking.ParkingServerTimeResultResponse;

/**
 * One Function1 class serving eight mappings, selected by the classId fixed at construction.
 */
public final class ResponseMapper implements Function1 {
    public final int classId;

    public ResponseMapper(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast must match its classId; a mismatched input throws ClassCastException when
        // invoked.
        switch (this.classId) {
            case 0:
                return AppServiceTimeRequestComponent$fetchServiceTime$1.toServerTimeResult((AppServerTimeResponse) obj);
            case 1:
                return ParkingExtendPriceRequestComponent$price$1.toPriceResult((ParkingExtendPriceResultResponse) obj);
            case 2:
                return ParkingExtendRequestComponent$extendParking$1.toExtendResult((ParkingExtendResponse) obj);
            case 3:
                return ParkingPriceRequestComponent$price$1.toPriceResult((ParkingPriceResultResponse) obj);
            case 4:
                return ParkingServerTimeRequestComponent$fetchServiceTime$1.toServerTimeResult((ParkingServerTimeResultResponse) obj);
            case 5:
                return ParkingStartRequestComponent$startParkingOKCard$1.toSuccessResult((ParkingStartResponse) obj);
            case 6:
                return ParkingStartRequestComponent$startParkingPaymentCard$1.toSuccessResult((ParkingStartResponse) obj);
            // Every classId outside 0 to 6, negatives included, is treated as a stop-parking
            // response.
            default:
                return ParkingStopRequestComponent$stopParking$1.toSuccessResult((ParkingStopRequestResponse) obj);
        }
    }
}
