package shape.dk.okbil.pages.find.parking.micro_onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import bannercard.BannerCardItem
import cardcontent.ActionCard
import cardcontent.BannerCard
import cardcontent.DetailsCard
import cardcontent.ExpandableCard
import cardcontent.ListCard
import cardcontent.MessageCard
import cardcontent.ProgressCard
import cardcontent.PromotionCard
import cardcontent.SummaryCard
import carditems.ActionCardItem
import carditems.DetailsCardItem
import carditems.ExpandableCardItem
import carditems.ListCardItem
import carditems.MessageCardItem
import carditems.ProgressCardItem
import carditems.PromotionCardItem
import carditems.SummaryCardItem
import listkitbindings.DaldaTraEmptyBinding
import observables.observeAsState
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as OkbilistR
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import shape.dk.okbil.pages.find.parking.micro_onboarding.finished.CameraParkingFinishedScreen
import shape.dk.okbil.pages.find.parking.micro_onboarding.finished.CameraParkingFinishedViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission.CameraParkingNotificationScreen
import shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission.CameraParkingNotificationViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleScreen
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingIndicatorViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingMicroOnboardingPopover
import statuscard.StatusCardItem
import statuscontent.StatusCard
import app.login3.MitIdValidationStep
import app.databinding2.ParkingLayoutBinding

/**
 * Popover whose items mix standard card types with the camera-parking onboarding screens. The
 * indicator view model is only handed on to the popover content.
 */
class CameraParkingNavigationViewModel(
    override val id: DialogId,
    private val indicatorViewModel: CameraParkingIndicatorViewModel
) : DaldaTraViewModel() {

    /**
     * Renders one popover item. Reading isFullScreen as state makes expandable cards recompose
     * when full-screen mode changes.
     */
    @Composable
    override fun CardItemContent(item: DaldaTraItem, topPadding: Dp, modifier: Modifier) {
        // Top padding goes on this wrapper, so the caller's modifier reaches each card without it.
        Box(
            modifier = Modifier.padding(top = topPadding)
        ) {
            // Branches are checked in order and the first match wins. The onboarding screen view
            // models are reached only if they match none of the card types above. Those screen
            // branches do not receive the modifier.
            when (item) {
                is DetailsCardItem -> DetailsCard(item, modifier)
                is SummaryCardItem -> SummaryCard(item, modifier)
                is ExpandableCardItem -> ExpandableCard(
                    item,
                    modifier,
                    isFullScreen.observeAsState().value
                )
                is ListCardItem -> ListCard(item, modifier)
                is BannerCardItem -> BannerCard(item, modifier)
                is StatusCardItem -> StatusCard(item, modifier)
                is ActionCardItem -> ActionCard(item, modifier)
                is MitIdValidationStep -> qf_2.a(
                    modifier,
                    { binding: ParkingLayoutBinding -> binding.setViewModel(item) },
                    R.layout.view_validation
                )
                is MessageCardItem -> MessageCard(item, modifier)
                is PromotionCardItem -> PromotionCard(item, modifier)
                is ProgressCardItem -> ProgressCard(item, modifier)
                is CameraParkingSelectVehicleViewModel -> CameraParkingSelectVehicleScreen(item)
                is CameraParkingFinishedViewModel -> CameraParkingFinishedScreen(item)
                is CameraParkingNotificationViewModel -> CameraParkingNotificationScreen(item)
                // Any other item shows the empty card layout
                else -> qf_2.a(
                    modifier,
                    { _: DaldaTraEmptyBinding -> },
                    OkbilistR.layout.card_popover_empty
                )
            }
        }
    }

    @Composable
    override fun content() {
        // The whole popover body is delegated, passing this view model together with the indicator
        // view model.
        CameraParkingMicroOnboardingPopover(this, indicatorViewModel)
    }

    /** The validation card's binder (its view_validation layout), as ActionDispatcher selects it. */
    companion object {
        @JvmStatic
        fun attachItem(item: DaldaTraItem, binding: app.databinding2.ParkingLayoutBinding) = binding.setViewModel(item as app.login3.MitIdValidationStep)
    }
}
