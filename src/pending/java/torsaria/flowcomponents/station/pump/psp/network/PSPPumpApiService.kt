package torsaria.flowcomponents.station.pump.psp.network

import promise.RetrofitPromise

interface PSPPumpApiService {

    /**
     * Takes the same request DTO as the Retrofit service, but returns a RetrofitPromise.
     */
    fun openPump(
        request: PSPOpenPumpRequestDTO,
    ): RetrofitPromise

}
