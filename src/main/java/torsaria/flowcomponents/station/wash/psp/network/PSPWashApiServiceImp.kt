/*
 * Starts a wash by turning the request into a Retrofit call and wrapping that call in a
 * RetroPromise.
 */
package torsaria.flowcomponents.station.wash.psp.network

import app.network.retrofit.RetroPromise

class PSPWashApiServiceImp(
    private val retrofitService: PSPWashRetrofitService
): PSPWashApiService {

    override fun startWash(request: PSPStartWashRequestDTO): RetroPromise {
        val call = retrofitService.startWash(request)
        val promise = RetroPromise.create(call)
        return promise
    }
}
