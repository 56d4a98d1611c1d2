package dk.brarono.evcharging.home.feature.charging_flow.receipt

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/** The electricity product page, the target of the marketing cards and button. */
const val MARKETING_URL = "https://www.energy-company.example/privat/produkter/el?utm_source=appen&utm_medium=cta-budskab&utm_campaign=ladeoverblik"

/**
 * Opens the electricity product page (the marketing card's target) through the launcher; the
 * receipt and schedule layouts bind it as their marketing click.
 */
fun ManagedActivityResultLauncher<Intent, *>.openMarketingUrl() {
    launch(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(MARKETING_URL)
        )
    )
}
