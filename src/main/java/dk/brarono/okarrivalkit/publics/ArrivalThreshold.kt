/*
 * Holds two mutable distance thresholds: one for allowing actions and one for arrival.
 */
package dk.brarono.okarrivalkit.publics

public interface ArrivalThreshold {
    public var actionableDistanceThreshold: Double
    public var arrivedDistanceThreshold: Double
}
