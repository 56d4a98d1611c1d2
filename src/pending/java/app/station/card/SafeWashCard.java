package app.station.card;

import androidx.databinding.ObservableBoolean;

import app.action.EventDispatcher;
import app.payment.helpers.ProductIconKt;
import app.popover.DaldaTraHeaderState;

import app.bindings.AppContext;

import dialogs.CardItemState;
import componentmodels.CardNavigationKey;
import dialogs.DialogState;
import dialogs.PopoverNavKey;

import dk.ok.android.obrono.R;
import dk.brarono.trackingkit.tracking.AnalyticsTracker$Screen$washSecurityTextFull;

import statecontainers.FlowUtils;
import kotlinx.coroutines.flow.MutableStateFlow;

import torsaria.definitions.ProductType;

/**
 * Full safe-wash info card. It cannot be dragged and has a fixed header.
 */
public final class SafeWashCard extends AbstractCardItem {

    public final MutableStateFlow cardHeaderState;
    public final CardNavigationKey navigationId;

    public SafeWashCard(final boolean showSecurityInfo) {
        super(showSecurityInfo);
        // Strings are resolved once here, so the header text keeps the locale that was active at
        // construction.
        String title = AppContext.getContext().getString(R.string.safe_wash_title);
        String subtitle = AppContext.getContext().getString(R.string.safe_wash_subtitle);
        int productIcon = ProductIconKt.productIconRes(ProductType.wash.INSTANCE);
        // Header shows title, subtitle, the close icon and the wash product icon. The other fields
        // take the defaults picked by the two trailing masks.
        DaldaTraHeaderState DaldaTraHeaderState = new DaldaTraHeaderState(false, false, 0, title, subtitle, null, null, null, Integer.valueOf(dk.brarono.okbilistkit.R.drawable.icon_navbar_close), null, null, false, false, false, false, false, false, Integer.valueOf(productIcon), null, -262193, 122);

        this.cardHeaderState = FlowUtils.create(DaldaTraHeaderState);
        this.navigationId = CardNavigationKey.instance;
    }

    @Override
    public MutableStateFlow getDaldaTraHeaderStateFlow() {
        return this.cardHeaderState;
    }

    @Override
    public PopoverNavKey getNavigationIdentifier() {
        return this.navigationId;
    }

    @Override
    public Boolean isDraggable() {
        return Boolean.FALSE;
    }

    @Override
    public void onCardItemResume(
            CardItemState cardItemState,
            DialogState dialogState,
            DaldaTraHeaderState headerState) {
        // Reports the full security-text screen every time the card resumes, not just the first
        // time.
        EventDispatcher.INSTANCE.showScreen(AnalyticsTracker$Screen$washSecurityTextFull.INSTANCE);
    }

    /**
     * The visibility observable is ignored, and this card keeps no reference to it.
     */
    @Override
    public void setPopoverVisibilityObservable(final ObservableBoolean observableBoolean) {
    }

}
