/*
 * Exposes whether the wash-safety notice was shown and accepted, as a StateFlow<Boolean> read from
 * the injected front-page settings cache.
 */
package terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.feature.common.frontpage.FrontPageSettings

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import dialogs.DialogFactory as NavigationViewModelCreator
import dialogs.PopoverNavigator as Navigator

@HiltViewModel
class TermsAndConditionsViewModel @Inject constructor(
    val frontPageSettingsCache: OKCacheProtocol<FrontPageSettings>,
    private val navigator: Navigator?,
    private val anyNavigationViewModelCreator: NavigationViewModelCreator
) : ViewModel() {

    /**
     * Every cacheFlow emission triggers a fresh readCache() instead of using the emitted value.
     * The initial value is read synchronously at construction. WhileSubscribed() stops the
     * upstream as soon as no collector remains.
     */
    val state: StateFlow<Boolean> = frontPageSettingsCache.cacheFlow.map {
        frontPageSettingsCache.readCache().washSafetyShownAndAccepted
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = frontPageSettingsCache.readCache().washSafetyShownAndAccepted)

}
