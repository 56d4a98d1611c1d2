/*
 * Joins the stream setup contract and the updated-device notification contract into one interface.
 */
package dk.brarono.okdevicekit.model.observing

interface DeviceObserverComponentInterface : DeviceObserverSetupComponentInterface, DeviceObserverNotifyingComponentInterface
