/*
 * Builds a shareable Branch short link for a sponsor club. createBranchLink sends an analytics
 * event, then getImageURL asks Coil's singleton loader to fetch the club's PNG from the CDN and
 * uses a default image URL if that fails. The chosen URL goes to createBranchLinkWithImage, and
 * createLink wraps it with the club's id and name in a BranchUniversalObject and LinkProperties.
 * The result of generateShortUrl comes back through onShortUrlGenerated and completeWithUri as a
 * Uri, or as null on error. Both the image load and the link generation are asynchronous, so the
 * caller's completion runs later from their callbacks.
 */
package dk.brarono.okbilistkit.entities.sponsor_club

import android.net.Uri

import app.action.EventDispatcher
import app.action.SponsorShareLinkCreated
import app.bindings.AppContext
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import app.logging2.Logger2
import coil3.SingletonImageLoader

import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.sponsor

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

/**
 * Create the branch link with the specified arguments.
 *
 * @param group The group to create a link for.
 */
internal fun createBranchLinkWithImage(completion: (uri: Uri?) -> Unit, group: SponsorClub, imageUrl: String) {
    createLink(group, imageUrl) { shortUrl: Uri? ->
        completeWithUri(completion, shortUrl)
    }
}

private fun createLink(group: SponsorClub, imageUrl: String, completion: (shortUrl: Uri?) -> Unit) {
    // The canonical identifier embeds the club id so each club gets distinct link content, and
    // both indexing modes are kept PRIVATE.
    val universalObject = BranchUniversalObject().apply {
        setCanonicalIdentifier("del-sponsor/id?${group.id}")
        setTitle("Støt ${group.name} når du tanker hos FuelCo – det koster ikke noget ekstra")
        setContentImageUrl(imageUrl)
        setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE)
        setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE)
    }

    val linkProperties = LinkProperties().apply {
        setChannel("Del med en ven")
        setFeature("Download app")
        setCampaign("Sponsor")
        addTag(group.name)
    }

    // The callback gets either a URL or a BranchError, and onShortUrlGenerated reduces this to a
    // Uri or null.
    universalObject.generateShortUrl(AppContext.get(), linkProperties) { url: String?, error: BranchError? ->
        onShortUrlGenerated(completion, url, error)
    }
}

private fun completeWithUri(completion: (uri: Uri?) -> Unit, uri: Uri?) {
    completion(uri)
}

private fun onShortUrlGenerated(completion: (shortUrl: Uri?) -> Unit, url: String?, branchError: BranchError?) {
    if (branchError == null) {
        // A NullPointerException while parsing is caught and turned into null, so the completion
        // is still called.
        try {
            Logger2.instance.log("[Create Branch Sponsor Link] Did generateShortUrl.")
            completion(Uri.parse(url))
        } catch (npe: NullPointerException) {
            completion(null)
        }
    } else {
        Logger2.instance.log("[Create Branch Sponsor Link] Error creating branch link - ($branchError)")
        completion(null)
    }
}

/**
 * Create a branch link for this sponsor club.
 * @param completion Receives the generated link, or null if it could not be created.
 */
fun SponsorClub.createBranchLink(completion: (shortUrl: Uri?) -> Unit) {
    // The event is sent before the image lookup, so it fires even when no link is produced.
    EventDispatcher.instance.sendEvent(sponsor(SponsorShareLinkCreated.INSTANCE))

    getImageURL(this) { imageUrl: String ->
        createBranchLinkWithImage(completion, this, imageUrl)
    }
}

private fun getImageURL(group: SponsorClub, completion: (url: String) -> Unit) {
    val imageUrl = Uri.parse("https://cdn.fuelco.example/app/sponsor-klub/" + group.id + ".png")

    val sponsorImageRequest = with(ImageRequestBuilder(AppContext.get())) {
        data(imageUrl)
        // A failed load substitutes the default image URL, so link creation goes on either way.
        listener(
            onError = { _, _ ->
                completion("https://cdn.fuelco.example/app/sponsor-klub/default.png")
            },
            onSuccess = { _, _ ->
                completion(imageUrl.toString())
            }
        )
        build()
    }

    SingletonImageLoader.get(AppContext.get()).enqueue(sponsorImageRequest)
}
