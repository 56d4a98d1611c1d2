package app.factory2

import dk.brarono.okbilistkit.features.AppFeature
import featurekit.FeatureHolder

/**
 * The app feature tree that [ComponentFactory.featureHolderLazy] hands out: [appFeature] is the
 * holder's current value on each read, so a rebuilt feature tree is seen at once.
 */
class AppFeatureTree(private val holder: FeatureHolder<AppFeature>) {
    val appFeature: AppFeature
        get() = holder.get()
}
