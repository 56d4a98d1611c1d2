/*
 * Fetches a parking price for a chosen end time and vehicle, keeping only the newest request's
 * outcome. cancelCurrentJobAndFireOffNew cancels the pending request and records a new job as
 * current. executeJob then asks a freshly created request component for the price and attaches a
 * callback that runs on the given dispatcher. The callback compares job ids with
 * currentParkingPriceJob, so answers for replaced jobs are dropped. It then marks the job done and
 * sends success or failure through the shared response promise.
 */
package torsaria.flowcomponents.parking.price

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import kotlinx.coroutines.CoroutineDispatcher
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate

class ParkingPriceComponent(private val parkingPriceRequestComponentCreator: ParkingPriceRequestComponentCreatorProtocol) : ParkingPriceComponentProtocol {
    override var currentParkingPriceJob: ParkingPriceJob? = null
    override val response: Promise<ParkingPriceResult, Throwable, Any?> = Promise()

    private fun executeJob(parkingPriceJob: ParkingPriceJob, queue: CoroutineDispatcher) {
        val parkingPriceRequestComponent = parkingPriceRequestComponentCreator.create()
        val endDate = parkingPriceJob.currentSelectedEndTime.endTime
        val vehicleId = parkingPriceJob.currentSelectedVehicle?.id
        // The unchecked cast lets onResult see a nullable ParkingPrice; the promise returned by
        // onResult is stored on the job so that cancelCurrentJob can cancel it.
        @Suppress("UNCHECKED_CAST")
        parkingPriceJob.priceRequestPromise = (parkingPriceRequestComponent.price(endDate, vehicleId) as Promise<ParkingPrice?, Throwable, Any?>).onResult({ result: Result<ParkingPrice?, Throwable> ->
            // Results of jobs that have since been replaced are ignored
            if (currentParkingPriceJob?.id == parkingPriceJob.id) {
                val value: ParkingPrice? = result.valueOrNull
                if (value === null) {
                    parkingPriceJob.parkingPrice = null
                    parkingPriceJob.isDone = true
                    currentParkingPriceJob = parkingPriceJob
                    // A null value counts as failure; an error that is not a ParkingRequestError,
                    // or no error at all, is reported as unknownError.
                    response.notify(ParkingPriceResult.failure(result.errorOrNull as? ParkingRequestError ?: ParkingRequestError.unknownError()))
                }
                else {
                    parkingPriceJob.parkingPrice = value
                    parkingPriceJob.isDone = true
                    currentParkingPriceJob = parkingPriceJob
                    response.notify(ParkingPriceResult.success(value))
                }
            }
        }, queue)
    }
    override fun cancelCurrentJob() {
        currentParkingPriceJob?.priceRequestPromise?.cancel()
    }
    override fun cancelCurrentJobAndFireOffNew(
        withEndTimeUpdate: EndTimeUpdate?,
        withVehicle: Vehicle?,
        queue: CoroutineDispatcher
    ) {
        val currentJob = currentParkingPriceJob
        currentJob?.priceRequestPromise?.cancel()

        // With no new end time and no previous job, nothing new starts: the old request has
        // already been cancelled, and the old job stays current.
        val endTimeUpdate: EndTimeUpdate = withEndTimeUpdate
            ?: currentJob?.currentSelectedEndTime
            ?: return

        // The vehicle is not carried over from the previous job, so passing null sends the request
        // with a null vehicle id.
        val parkingPriceJob = ParkingPriceJob(
            JobId(),
            currentSelectedEndTime = endTimeUpdate,
            currentSelectedVehicle = withVehicle
        )
        // The job becomes current before the request starts, so the callback's id check matches
        // this job only.
        currentParkingPriceJob = parkingPriceJob
        executeJob(parkingPriceJob, queue)
    }
}
