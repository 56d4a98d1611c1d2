/*
 * Declares a singleton with no members, usable as a plain marker value.
 */
package torsaria.UIComponents

object ProductPurchaseCoordinatorNotificationScheduled
