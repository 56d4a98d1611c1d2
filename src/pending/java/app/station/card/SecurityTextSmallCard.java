package app.station.card;

import androidx.databinding.ObservableBoolean;

import app.action.EventDispatcher;
import app.popover.DaldaTraHeaderState;

import dialogs.CardItemState;
import dialogs.DialogState;
import dialogs.PopoverNavKey;
import componentmodels.SecurityNavigationKey;

import dk.brarono.trackingkit.tracking.AnalyticsTracker$Screen$washSecurityTextSmall;

import statecontainers.FlowUtils;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Compact security-text card. It keeps the popover visibility observable it is handed.
 */
public final class SecurityTextSmallCard extends AbstractCardItem {

    public final MutableStateFlow cardHeaderState;
    public ObservableBoolean visibility;

    public SecurityTextSmallCard(final boolean showSecurityInfo) {
        super(showSecurityInfo);
        // Header carries no title, subtitle or icons. All fields are defaults or empty.
        this.cardHeaderState = FlowUtils.create(new DaldaTraHeaderState(false, false, 0, null, null, null, null, null, null, null, null, false, false, false, false, false, false, null, null, 1941962751, 126));
    }

    @Override
    public MutableStateFlow getDaldaTraHeaderStateFlow() {
        return this.cardHeaderState;
    }

    @Override
    public PopoverNavKey getNavigationIdentifier() {
        return SecurityNavigationKey.instance;
    }

    @Override
    public void onCardItemResume(
            CardItemState cardItemState,
            DialogState dialogState,
            DaldaTraHeaderState headerState) {
        // Reports the small security-text screen on every resume.
        EventDispatcher.INSTANCE.showScreen(AnalyticsTracker$Screen$washSecurityTextSmall.INSTANCE);
    }

    @Override
    public final void setPopoverVisibilityObservable(final ObservableBoolean popoverVisibilityObservable) {
        // Replaced on every call. It stays null until this is first called.
        this.visibility = popoverVisibilityObservable;
    }

}
