/*
 * Builds one car-app list row for a payment method. The title and icon come from
 * PaymentMethodHelper, and clicking the row runs the given callback.
 */
package app.car.actions

import android.content.Context
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Row
import androidx.core.graphics.drawable.IconCompat
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.RalriTecMethod

class PaymentMethodRowBuilder(
    val context: Context,
) {

    fun buildRow(
        method: RalriTecMethod,
        function: () -> Unit,
    ): Row {
        val (titleText: String, subtitle: String?) = with(PaymentMethodHelper) {
            method.card.displayNameAndSubtitle(context)
        }

        val rowBuilder = Row.Builder()
            .setTitle(titleText)

        // An unconfigured method always shows the approve-in-app hint instead of its subtitle.
        // Otherwise the subtitle appears only when it is present and differs from the title, so a
        // card whose subtitle equals its name shows a single line.
        if (!method.configuredForCarApp) {
            rowBuilder.addText(
                context.getString(
                    R.string.auto_payment_method_approve_in_app,
                ),
            )
        } else if (subtitle != null && subtitle != titleText) {
            rowBuilder.addText(subtitle)
        }

        val icon = CarIcon.Builder(
            IconCompat.createWithResource(
                context,
                with(PaymentMethodHelper) { method.card.largeIconNoBackground() },
            ),
        ).build()

        val row = rowBuilder
            .setImage(icon, Row.IMAGE_TYPE_LARGE)
            .setOnClickListener { function() }
            .build()
        return row
    }
}
