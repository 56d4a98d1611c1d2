package stationapi

interface AlnoViaApi {

    /**
     * The empty companion lets code attach members as AlnoViaApi.Companion extensions.
     */
    companion object
}
