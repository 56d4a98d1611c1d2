/*
 * Contract for starting a wash, with the result wrapped in a RetroPromise.
 */
package torsaria.flowcomponents.station.wash.psp.network

import app.network.retrofit.RetroPromise

interface PSPWashApiService {
    fun startWash(request: PSPStartWashRequestDTO): RetroPromise
}
