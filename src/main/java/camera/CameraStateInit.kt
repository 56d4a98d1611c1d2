package camera

/**
 * A key of the per-descriptor value cache (`gatekeeper.DescriptorCache`). Keys compare by
 * identity, so each key instance names one value cached for a descriptor.
 */
class CameraStateInit
