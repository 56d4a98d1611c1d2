/*
 * Contract for publishing a map filter and a widget link, and for observing each by key through a
 * promise that is notified with new values.
 */
package dk.brarono.okbilistkit.components.models.onboarding

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.find.MapFilter

interface WidgetSelectedLinkTypeObserverComponentInterface {

	fun observeWidgetSelectedFilter(
		observerKey: ObserverKey
	): Promise<Any?, Throwable, Any?>

	fun observeWidgetSelectedLink(
		observerKey: ObserverKey
	): Promise<Any?, Throwable, Any?>

	fun setWidgetSelectedFilter(
		filterType: MapFilter
	)

	fun setWidgetSelectedLink(widgetLink: WidgetLink)
}
