/*
 * Combines cache writing, reading and device-id lookup into one cache contract.
 */
package dk.brarono.okdevicekit.model.cache

interface DeviceCacheComponentInterface : DeviceCacheWriteInterface, DeviceCacheReadInterface, DeviceCacheIdInterface
