/*
 * Enumerates charger connector plugs, pairing each with a raw string, a current kind, and Android
 * string and drawable resource ids.
 */
package dk.brarono.evcharging.shared.entities

import dk.brarono.okbilistkit.R
import kotlinx.serialization.Serializable
import app.evcharging.model.EVPlugSerializer

@Serializable(with = EVPlugSerializer::class)
enum class EVPlug(val rawValue: String) {
    Type2("Type2"),
    CCS("Ccs"),
    CHAdeMO("Chademo"),
    /**
     * OtherType carries the raw value "Type1", so its raw string differs from its name.
     */
    OtherType("Type1");

    /**
     * Computed on each access: Type2 and OtherType give AC, while CCS and CHAdeMO give DC.
     */
    val acdc: ACDC
        get() = when (this) {
            Type2 -> ACDC.AC
            CCS -> ACDC.DC
            CHAdeMO -> ACDC.DC
            OtherType -> ACDC.AC
        }

    /**
     * Returns an Android string resource id, not text, so it must be resolved through resources.
     */
    fun displayName(): Int {
        return when (this) {
            Type2 -> R.string.EV_CONNECTOR_TYPE_2
            CCS -> R.string.EV_CONNECTOR_CCS
            CHAdeMO -> R.string.EV_CONNECTOR_CHADEMO
            OtherType -> R.string.EV_CONNECTOR_OTHER_TYPE
        }
    }

    /**
     * Returns the grey drawable resource id for the plug's icon.
     */
    fun getTemplateImage(): Int {
        return when (this) {
            Type2 -> R.drawable.icon_ev_connector_type2_grey
            CCS -> R.drawable.icon_ev_connector_ccs_grey
            CHAdeMO -> R.drawable.icon_ev_connector_chademo_grey
            OtherType -> R.drawable.icon_ev_connector_other_grey
        }
    }

    enum class ACDC {
        AC,
        DC
    }
}
