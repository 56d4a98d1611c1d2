/*
 * Function object that returns whatever CreationExtras its producer gives, calling the producer on
 * each invoke.
 */
package app.calsalio

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(private val extrasProducer: () -> CreationExtras, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
        override operator fun invoke() = extrasProducer()
    }
