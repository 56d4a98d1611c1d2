package torsaria.flowcomponents.station.pump.psp.network

import app.network.retrofit.RetroPromise

interface PSPPumpApiService {

    /**
     * Takes the same request DTO as the Retrofit service, but returns a RetroPromise.
     */
    fun openPump(
        request: PSPOpenPumpRequestDTO,
    ): RetroPromise

}
