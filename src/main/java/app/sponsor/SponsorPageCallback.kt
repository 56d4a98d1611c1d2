/*
 * Carries one of three actions chosen by kind. Kind 0 reloads the clubs whenever the
 * user-preference feature notifies. Kind 1 stores a new share page, hands it to pageListener and
 * shows content. Any other kind fills the club card dialog's title, body, button caption and image
 * from the page's variant. The view model builds pageListener with kind 2, so each kind-1 call
 * flows straight into a dialog update.
 */
package app.sponsor

import app.bindings.AppContext
import app.chargers.setStringField
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSupportPage

class SponsorPageCallback(val viewModel: SponsorSupportViewModel, val kind: Int) :
        Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                viewModel.loadSponsorClubs()
            }
            1 -> {
                // p1 must be a SponsorSupportPage; it is kept so the dialog's confirm action can
                // later act on the same page.
                viewModel.supportPage = (p1 as SponsorSupportPage)
                // pageListener is the kind-2 instance of this class, so the dialog text changes in
                // this same call.
                viewModel.pageListener?.invoke(viewModel.supportPage!!)
                viewModel.pageState.set(PageViewIds.CONTENT_VIEWS)
            }
            else -> {
                // A page of any variant not listed below leaves the dialog fields as they were.
                when(val page = (p1 as SponsorSupportPage)) {
                    is SponsorSupportPage.selectSponsorClub -> {
                        setStringField(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SELECT_CLUB_CARD_TITLE, viewModel.sponsorDialog.title)
                        setStringField(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SELECT_CLUB_CARD_BODY, viewModel.sponsorDialog.body)
                        setStringField(dk.brarono.okdevicekit.R.string.SPONSOR_SHARING_SPONSOR_SECTION_NO_CLUBS_BUTTON_TITLE, viewModel.sponsorDialog.buttonCaption)
                        viewModel.sponsorDialog.buttonColor.set(R.drawable.illustration_sponsorstoette_stoet)
                    }
                    is SponsorSupportPage.hasSponsorClub -> {
                        // Both sharing variants use the same action caption and image; only the
                        // title and body differ.
                        setStringField(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SHARE_CLUB_CARD_TITLE, viewModel.sponsorDialog.title)
                        // Only this body is formatted, with the club's name inserted, so it is
                        // read with getString and set directly instead of through setStringField.
                        viewModel.sponsorDialog.body.set(AppContext.context().getString(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SHARE_CLUB_CARD_BODY, page.sponsorClub.name))
                        setStringField(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SHARE_CLUB_CARD_ACTION, viewModel.sponsorDialog.buttonCaption)
                        viewModel.sponsorDialog.buttonColor.set(R.drawable.illustration_sponsorstoette_tak)
                    }
                    is SponsorSupportPage.hasMultipleSponsorClubs -> {
                        setStringField(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SHARE_CLUB_MULTIPLE_CARD_TITLE, viewModel.sponsorDialog.title)
                        setStringField(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SHARE_CLUB_MULTIPLE_CARD_BODY, viewModel.sponsorDialog.body)
                        setStringField(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SHARE_CLUB_CARD_ACTION, viewModel.sponsorDialog.buttonCaption)
                        viewModel.sponsorDialog.buttonColor.set(R.drawable.illustration_sponsorstoette_tak)
                    }
                }
            }
        }
    }
}
