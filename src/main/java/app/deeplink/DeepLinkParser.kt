/*
 * Classifies a link Uri into one DeepLinkAction kind by testing its text in a fixed order and
 * returning the first match. The early rules search the whole link string, including scheme, host
 * and query. The later ones look only at the path, the last path segment or an exact path plus a
 * token. Anything unmatched becomes WebLink, so parse always returns a value.
 */
package app.deeplink

import android.net.Uri

import dk.brarono.okbilistkit.extensions.containsDigitalCardActivationLink
import dk.brarono.okbilistkit.extensions.containsGiftCardActivationLink

object DeepLinkParser {

    /**
     * Order decides overlaps: a link containing both "news/add-okcard" and "messages/" becomes
     * SolveFenNewsURL, because that rule comes first.
     */
    fun parse(uri: Uri): DeepLinkAction {
        val rawDeepLinkString = uri.toString()

        return when {
            rawDeepLinkString.contains("news/add-okcard") -> {
                SolveFenNewsURL(rawDeepLinkString)
            }

            // These substrings may appear anywhere, so any link whose text contains, say,
            // "ongoing-" is treated as a message link.
            rawDeepLinkString.contains("fuel-flow")
                || rawDeepLinkString.contains("business-add-ok-card-flow")
                || rawDeepLinkString.contains("consumer-add-ok-card-flow")
                || rawDeepLinkString.contains("add-digital-OK-card-flow")
                || rawDeepLinkString.contains("ok-business-card-migration")
                || rawDeepLinkString.contains("ok-consumer-card-migration")
                || rawDeepLinkString.contains("ongoing-")
                || rawDeepLinkString.contains("upcoming-")
                || rawDeepLinkString.contains("dankort-news-message") -> {
                MiscMessageURL(rawDeepLinkString)
            }

            rawDeepLinkString.contains("news/add-paymentcard") -> {
                AddPaymentCardNewsURL(rawDeepLinkString)
            }

            // "messages-num/" and "messages-section" do not contain "messages/", because a hyphen
            // follows "messages", so those links fall through to their own rules below.
            rawDeepLinkString.contains("messages/") -> {
                OpenMessageURL(rawDeepLinkString)
            }

            rawDeepLinkString.contains("messages-num/") -> {
                MessageNumURL(rawDeepLinkString)
            }

            // Checked before the activation rules, so a link with this prefix is shown as a page
            // even if it also looks like an activation link.
            rawDeepLinkString.contains("https://www.fuelco.example/erhverv/braendstof/erhvervskort/mobil-tankkort") -> {
                MobileCardURL(rawDeepLinkString)
            }

            // Activation links keep the Uri, not the string, because the handler reads the code
            // from the query.
            rawDeepLinkString.containsDigitalCardActivationLink() -> {
                AddCardURL(uri)
            }

            rawDeepLinkString.containsGiftCardActivationLink() -> {
                AddGiftCardURL(uri)
            }

            rawDeepLinkString.contains("onboarding/setup-mobilepay") -> {
                SetupMobilePayURL(rawDeepLinkString)
            }

            rawDeepLinkString.contains("onboarding/set-mobilepay-preferred") -> {
                SetMobilePayPreferredURL(rawDeepLinkString)
            }

            rawDeepLinkString.contains("besked-action/add-vehicle") -> {
                AddVehicleURL(rawDeepLinkString)
            }

            rawDeepLinkString.contains("messages-section") -> {
                OpenMessagesSection(rawDeepLinkString)
            }

            // The handler expects the sponsor id to be the entire query of this link.
            uri.path?.contains("del-sponsor/id") == true -> {
                SponsorSharingURL(uri)
            }

            uri.path?.contains("goto") == true -> {
                GotoURL(uri)
            }

            uri.path?.contains("select_filter") == true -> {
                SelectedFilter(uri)
            }

            uri.path?.contains("parking_action") == true -> {
                ParkingAction(uri)
            }

            uri.path?.contains("ev_action") == true -> {
                EvAction(uri)
            }

            // Requires "start-opladning" as the exact last path segment, not just a substring.
            uri.pathSegments.lastOrNull() == "start-opladning" -> {
                StartEvChargingURL(uri)
            }

            // Matched on the full string, so this custom scheme and host must appear literally.
            rawDeepLinkString.contains("okbilistconsumer://mitidvalidation") -> {
                MitIdValidationURL(uri)
            }

            // Needs both the exact path and a "token" parameter. Without the token, the link falls
            // through to WebLink.
            uri.path == "/min-ok-forside/skift-adgangskode" &&
                uri.getQueryParameter("token") != null -> {
                PasswordResetUrl(uri)
            }

            else -> {
                // The catch-all, so an unrecognised link never raises and is handed on as a URL.
                WebLink(rawDeepLinkString)
            }
        }
    }

}
