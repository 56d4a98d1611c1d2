package appfeatures

import app.wash.api.ServiceLocator
import dk.brarono.okbilistkit.features.AppFeature
import featurekit.FeatureHolder

/**
 * The app's feature tree for readers outside the graph: the graph's [AppFeature] holder, looked
 * up on first read.
 */
object AppFeatureRegistry {
    val appFeature: Lazy<FeatureHolder<AppFeature>> = lazy {
        ServiceLocator.instance().appFeatureProvider.get()
    }
}
