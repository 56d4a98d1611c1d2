/*
 * Factory contract that returns a DevicePullWorkerComponentInterface used to pull device data.
 */
package dk.brarono.okdevicekit.model.pull

interface DevicePullWorkerComponentCreatorInterface {

    fun createDevicePullWorker(): DevicePullWorkerComponentInterface
}
