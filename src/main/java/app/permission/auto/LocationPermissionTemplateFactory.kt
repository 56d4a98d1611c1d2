/*
 * Builds a car app MessageTemplate that shows the location permission description string with a
 * single action, taking both strings from the given Context.
 */
package app.permission.auto

import android.content.Context
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarText
import androidx.car.app.model.MessageTemplate
import dk.ok.android.obrono.R

class LocationPermissionTemplateFactory(
    private val context: Context,
) {

    fun buildLocationPermissionTemplate(
        onAction: () -> Unit
    ): MessageTemplate {
        return MessageTemplate.Builder(
            CarText.create(context.getString(R.string.auto_location_permission_description))
        ).addAction(createLocationPermissionAction(onAction)).build()
    }

    /**
     * The green button's listener only forwards to onAction, so the caller supplies all click
     * behaviour.
     */
    private fun createLocationPermissionAction(onAction: () -> Unit): Action {
        return Action.Builder().setTitle(context.getString(R.string.auto_location_permission_allow_now))
            .setBackgroundColor(CarColor.GREEN).setOnClickListener { onAction() }.build()
    }

}
