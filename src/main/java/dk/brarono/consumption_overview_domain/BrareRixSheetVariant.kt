/*
 * Lists consumption units, each with a string value, and maps them to localized titles and tips
 * from Android resources. Encoding is delegated to BrareRixSheetVariantSerializer instead of the
 * default by-name form.
 */
package dk.brarono.consumption_overview_domain

import android.content.Context
import app.brarerix.serializers.BrareRixSheetVariantSerializer
import dk.brarono.okbilistkit.R
import kotlinx.serialization.Serializable

@Serializable(with = BrareRixSheetVariantSerializer::class)
enum class BrareRixSheetVariant(val value: String) {
    liter("liter"),
    /**
     * For kroner and washAmount the value differs from the constant name.
     */
    kroner("price"),
    washAmount("count"),
    minutes("minutes"),
    kwH("kWh");

    /**
     * Get variant tip text
     *
     * @param context to get correct variant string
     * @param quantity to show correct plural form relative to quantity
     */
    fun getVariantTipText(context: Context, quantity: Int = 0): String = when (this) {
        // Each when has no else branch, so adding a constant fails to compile until both methods
        // map it.
        liter -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_TIP_LITER)
        kroner -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_TIP_KRONER)
        // Only this branch reads quantity; it picks the plural form, and the default 0 selects
        // whatever form the locale uses for zero.
        washAmount -> context.resources.getQuantityString(R.plurals.CONSUMPTION_VARIANT_UNIT_TIP_WASHAMOUNT, quantity)
        minutes -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_TIP_MINUTES)
        kwH -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_TIP_KWH)
    }

    /**
     * Titles take no quantity, so every branch uses a plain string resource.
     */
    fun getVariantTitle(context: Context): String = when (this) {
        liter -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_LITER)
        kroner -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_KRONER)
        washAmount -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_WASHAMOUNT)
        minutes -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_MINUTES)
        kwH -> context.getString(R.string.CONSUMPTION_VARIANT_UNIT_KWH)
    }
}
