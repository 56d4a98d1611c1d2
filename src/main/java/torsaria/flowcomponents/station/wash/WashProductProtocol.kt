/*
 * Empty marker type that WashProductData implements, giving product lists a shared element type.
 */
package torsaria.flowcomponents.station.wash

interface WashProductProtocol
