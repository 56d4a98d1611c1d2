/*
 * Tracking contract that adds nothing beyond UserTrackingProviderProtocol's user-event methods.
 */
package dk.brarono.okbilistkit.components.models.tracking

interface TrackingInterface : UserTrackingProviderProtocol
