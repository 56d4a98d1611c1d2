/*
 * Abstracts delivering a notification with a title, an optional subtitle and a body, and returns
 * an untyped promise.
 */
package torsaria.UIComponents

import dk.brarono.componentkit3.Promise

interface ProductPurchaseCoordinatorNotificationComponentInterface {
    fun deliverNotification(title: String, subtitle: String?, body: String): Promise<*, *, *>
}
