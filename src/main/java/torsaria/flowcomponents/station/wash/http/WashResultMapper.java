/*
 * Converts wash HTTP result wrappers into response objects as a Kotlin Function1. callbackId fixes
 * which input type is expected and which mapping method runs on it.
 */
package torsaria.flowcomponents.station.wash.http;

import kotlin.jvm.functions.Function1;

public final class WashResultMapper implements Function1 {
    // Selects which mapping this instance runs.
    public final int callbackId;

    public WashResultMapper(int i) {
        this.callbackId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 1 both expect a StartWashResultWrapperV4, id 2 a
        // StartWashPaymentCardResultWrapper, id 3 a StopWashResultWrapper, and any other id a
        // WashStatusResultResponse. An input of a mismatched type throws ClassCastException.
        switch (this.callbackId) {
            case 0:
                return ((StartWashResultWrapperV4) obj).mapToStartWashResponse();
            case 1:
                return ((StartWashResultWrapperV4) obj).mapToStartWashResponse();
            case 2:
                return ((StartWashPaymentCardResultWrapper) obj).mapToStartWashResponse();
            case 3:
                return ((StopWashResultWrapper) obj).mapToStopWashResponse();
            default:
                return ((WashStatusResultResponse) obj).mapToWashStatusResponse();
        }
    }
}
