/*
 * Relays a selected map filter and a selected widget link to observers registered by key, through
 * promises that are notified rather than resolved. The filter is stored, so a newly registered
 * filter observer receives the current filter at once. Links are not stored, so link observers see
 * only links set after they register. Registering and setting both run inside async.
 */
package dk.brarono.okbilistkit.components.models.onboarding

import androidx.compose.runtime.internal.StabilityInferred
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.find.MapFilter
import java.util.WeakHashMap

@StabilityInferred(parameters = 0)
class WidgetSelectedLinkTypeObserverComponent : Component(),
	WidgetSelectedLinkTypeObserverComponentInterface {

	/**
	 * The last filter set; it stays null until the first call to setWidgetSelectedFilter, and
	 * while it is null no filter observer is notified.
	 */
	private var mapFilterType: MapFilter? = null
	/**
	 * A WeakHashMap holds its keys weakly, so an entry can drop out once its ObserverKey is no
	 * longer referenced elsewhere.
	 */
	private val observers: WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>> = WeakHashMap()
	private val linkSelectionObservers: WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>> = WeakHashMap()

	private fun notifyObservers(widgetLink: WidgetLink?) {
		widgetLink?.let { nonNullWidgetLink ->
			linkSelectionObservers.forEach {
				linkSelectionObservers[it.key]?.notify(nonNullWidgetLink)
			}
		}
	}

	private fun notifyObservers(filterType: MapFilter?) {
		filterType?.let { nonNullFilterType ->
			observers.forEach {
				observers[it.key]?.notify(nonNullFilterType)
			}
		}
	}

	override fun observeWidgetSelectedFilter(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
		val promise = Promise<Any?, Throwable, Any?>()
		async {
			observers[observerKey] = promise
			notifyObservers(mapFilterType)
		}
		return promise
	}

	override fun observeWidgetSelectedLink(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
		val promise = Promise<Any?, Throwable, Any?>()
		async {
			linkSelectionObservers[observerKey] = promise
		}
		return promise
	}

	override fun setWidgetSelectedFilter(filterType: MapFilter) {
		async {
			mapFilterType = filterType
			notifyObservers(mapFilterType)
		}
	}

	override fun setWidgetSelectedLink(widgetLink: WidgetLink) {
		async {
			notifyObservers(widgetLink)
		}
	}
}
