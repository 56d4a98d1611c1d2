/*
 * Defines the map filter options as a sealed hierarchy. Each option carries Android resource ids
 * for its titles, tab icon, tab tint and facility icons, plus mutable badge and selection flags.
 * Station filters wrap a StationFacility and are equal when their facility matches, while parking
 * and evCharging are equal to any instance of their own class. getIcon reads isSelected to choose
 * the tint, so the flag should be set before the icon is drawn. The companion turns a
 * StationFacility, or null, into a fresh filter and falls back to fuel for facilities it does not
 * map.
 */
package dk.brarono.okbilistkit.entities.find

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import dk.brarono.okbilistkit.R
import dk.brarono.okstationskit.entities.StationFacility
import kotlinx.serialization.Serializable

@Serializable
sealed class MapFilter {

    abstract val titleRes: Int

    abstract val titleResCard: Int

    /**
     * Resolved with ContextCompat.getColor in getIcon, so it must name a color resource.
     */
    abstract val tabIconColor: Int

    abstract val tabIcon: Int

    abstract val facilityIconRes: Int

    abstract val facilityStationInformationIcon: Int

    /**
     * Mutable and left out of every equals and hashCode below, so changing it never changes which
     * filters compare equal.
     */
    abstract var hasBadge: Boolean

    /**
     * Also left out of equality. It only decides which tint getIcon applies.
     */
    abstract var isSelected: Boolean

    /**
     * Tries ContextCompat.getDrawable first. If that throws any Exception, it retries the same id
     * through Context.getDrawable, and an exception from that second call propagates to the
     * caller.
     */
    fun getFacilityStationInformationIcon(context: Context): Drawable? = try {
        ContextCompat.getDrawable(context, facilityStationInformationIcon)
    } catch (e: Exception) {
        context.getDrawable(facilityStationInformationIcon)
    }

    /**
     * Returns null when ContextCompat.getDrawable finds no drawable, and in that case no tint is
     * set.
     */
    fun getIcon(context: Context): Drawable? {
        val drawable = ContextCompat.getDrawable(context, tabIcon)
        // A selected filter is tinted with its own tabIconColor, and an unselected one with
        // R.color.color_b2b2b2. For example, a selected stations.fuel() gets
        // R.color.ok_cvi_red_600.
        drawable?.setTint(
            ContextCompat.getColor(
                context, if (isSelected) tabIconColor else R.color.color_b2b2b2
            )
        )
        return drawable
    }

    /**
     * Groups the filters that stand for one StationFacility. Equality and hashing for all of them
     * are defined once, at the end of this class.
     */
    @Serializable
    sealed class stations : MapFilter() {
        /**
         * Acts as the identity of a station filter in equals and hashCode.
         */
        abstract val facility: StationFacility

        @Serializable
        class wash(
            override val facility: StationFacility = StationFacility.wash,
            @StringRes override val titleRes: Int = R.string.filter_item_wash,
            @StringRes override val titleResCard: Int = R.string.washhall,
            @DrawableRes override val tabIconColor: Int = R.color.wash_card_color,
            @DrawableRes override val tabIcon: Int = R.drawable.icon_map_filter_wash,
            @DrawableRes override val facilityIconRes: Int = R.drawable.icon_service_wash_medium,
            @DrawableRes override val facilityStationInformationIcon: Int = R.drawable.icon_facility_wash,
            override var hasBadge: Boolean = false,
            override var isSelected: Boolean = false,
        ) : stations()

        @Serializable
        class shop(
            override val facility: StationFacility = StationFacility.shop,
            @StringRes override val titleRes: Int = R.string.filter_item_shop,
            @StringRes override val titleResCard: Int = R.string.filter_item_shop,
            @DrawableRes override val tabIconColor: Int = R.color.ok_cvi_green_400,
            @DrawableRes override val tabIcon: Int = R.drawable.icon_map_filter_shop,
            @DrawableRes override val facilityIconRes: Int = R.drawable.icon_service_shop_medium,
            @DrawableRes override val facilityStationInformationIcon: Int = R.drawable.icon_facility_shop,
            override var hasBadge: Boolean = false,
            override var isSelected: Boolean = false,
        ) : stations()

        @Serializable
        class fuel(
            override val facility: StationFacility = StationFacility.fuel,
            @StringRes override val titleRes: Int = R.string.filter_item_pump,
            @StringRes override val titleResCard: Int = R.string.filter_item_pump_card,
            @DrawableRes override val tabIconColor: Int = R.color.ok_cvi_red_600,
            @DrawableRes override val tabIcon: Int = R.drawable.icon_map_filter_station,
            @DrawableRes override val facilityIconRes: Int = R.drawable.icon_service_fuel_medium,
            @DrawableRes override val facilityStationInformationIcon: Int = R.drawable.icon_facility_fuel,
            override var hasBadge: Boolean = false,
            override var isSelected: Boolean = false,
        ) : stations()

        @Serializable
        class adBlue(
            override val facility: StationFacility = StationFacility.adBlue,
            @StringRes override val titleRes: Int = R.string.filter_item_ad_blue,
            @StringRes override val titleResCard: Int = R.string.filter_item_ad_blue,
            @DrawableRes override val tabIconColor: Int = R.color.filter_item_ad_blue,
            @DrawableRes override val tabIcon: Int = R.drawable.icon_map_filter_adblue,
            @DrawableRes override val facilityIconRes: Int = R.drawable.icon_service_adblue_medium,
            @DrawableRes override val facilityStationInformationIcon: Int = R.drawable.icon_facility_adblue,
            override var hasBadge: Boolean = false,
            override var isSelected: Boolean = false,
        ) : stations()

        /**
         * This filter's facility is changingTable, but its label and icons use the
         * filter_item_clean and vacuum resources.
         */
        @Serializable
        class changingTable(
            override val facility: StationFacility = StationFacility.changingTable,
            @StringRes override val titleRes: Int = R.string.filter_item_clean,
            @StringRes override val titleResCard: Int = R.string.filter_item_clean,
            @DrawableRes override val tabIconColor: Int = R.color.vacum_color,
            @DrawableRes override val tabIcon: Int = R.drawable.icon_map_filter_vacuum,
            @DrawableRes override val facilityIconRes: Int = R.drawable.icon_service_vacuum_medium,
            @DrawableRes override val facilityStationInformationIcon: Int = R.drawable.icon_facility_vacuum,
            override var hasBadge: Boolean = false,
            override var isSelected: Boolean = false,
        ) : stations()

        @Serializable
        class truck(
            override val facility: StationFacility = StationFacility.truck,
            @StringRes override val titleRes: Int = R.string.filter_item_truck,
            @StringRes override val titleResCard: Int = R.string.filter_item_truck,
            @DrawableRes override val tabIconColor: Int = R.color.filter_item_truck,
            @DrawableRes override val tabIcon: Int = R.drawable.pin_icon_medium_truck,
            @DrawableRes override val facilityIconRes: Int = R.drawable.icon_service_truck_medium,
            @DrawableRes override val facilityStationInformationIcon: Int = R.drawable.icon_facility_truck,
            override var hasBadge: Boolean = false,
            override var isSelected: Boolean = false,
        ) : stations()

        /**
         * Compares only facility, so stations.wash(isSelected = true) equals stations.wash(), and
         * a wash filter never equals a shop filter. Any object that is not a stations falls
         * through to the identity check inherited from Any.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is stations) {
                other.facility == facility
            } else {
                super.equals(other)
            }
        }

        /**
         * Hashes facility alone, which matches equals: filters of the same facility always land in
         * the same hash bucket.
         */
        override fun hashCode(): Int {
            return facility.hashCode()
        }
    }

    @Serializable
    class parking(
        @StringRes override val titleRes: Int = R.string.filter_item_parking,
        @StringRes override val titleResCard: Int = R.string.filter_item_parking,
        @DrawableRes override val tabIconColor: Int = R.color.color_parking_cvi_blue,
        @DrawableRes override val tabIcon: Int = R.drawable.icon_map_filter_parking,
        @DrawableRes override val facilityIconRes: Int = R.drawable.icon_service_parking_medium,
        @DrawableRes override val facilityStationInformationIcon: Int = R.drawable.icon_facility_parking,
        override var hasBadge: Boolean = false,
        override var isSelected: Boolean = false,
    ) : MapFilter() {
        /**
         * Any two parking instances are equal, even when their resource ids or flags differ. Other
         * types fall back to identity equality.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is parking) {
                true
            } else {
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            // Every parking instance shares one hash, the class's own hashCode, which keeps it
            // consistent with equals.
            return javaClass.hashCode()
        }
    }

    @Serializable
    class evCharging(
        @StringRes override val titleRes: Int = R.string.STATION_PRODUCT_SECTION_HEADER_ROAMING,
        @StringRes override val titleResCard: Int = R.string.STATION_PRODUCT_SECTION_HEADER_ROAMING,
        @DrawableRes override val tabIconColor: Int = R.color.app_cvi_maroon_700,
        @DrawableRes override val tabIcon: Int = R.drawable.icon_map_filter_ev,
        @DrawableRes override val facilityIconRes: Int = R.drawable.icon_service_ev_medium,
        @DrawableRes override val facilityStationInformationIcon: Int = R.drawable.icon_facility_ev,
        override var hasBadge: Boolean = false,
        override var isSelected: Boolean = false,
    ) : MapFilter() {
        /**
         * Works the same way as parking: any two evCharging instances are equal whatever their
         * fields hold.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is evCharging) {
                true
            } else {
                super.equals(other)
            }
        }

        /**
         * Hashes by class, so all evCharging instances share one hash, as equals requires.
         */
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    companion object {

        /**
         * Each call builds a new filter with default resources and with hasBadge and isSelected
         * set to false. The when covers the enum and null without an else branch, so adding a
         * StationFacility constant stops compilation until that constant is mapped here.
         */
        fun fromStationFacility(facility: StationFacility?) = when (facility) {
            StationFacility.wash -> stations.wash()
            StationFacility.shop -> stations.shop()
            // ev maps to evCharging, which is not a stations subclass. It is therefore never equal
            // to any station filter.
            StationFacility.ev -> evCharging()
            StationFacility.adBlue -> stations.adBlue()
            StationFacility.changingTable -> stations.changingTable()
            StationFacility.truck -> stations.truck()

            // null, unknown and several other facilities all produce stations.fuel(). For example,
            // fromStationFacility(StationFacility.highway) returns a filter equal to
            // fromStationFacility(StationFacility.fuel), because both carry StationFacility.fuel.
            null,
            StationFacility.unknown,
            StationFacility.fuel,
            StationFacility.highway,
            StationFacility.bigCar,
            StationFacility.competitor,
            -> stations.fuel()
        }

    }
}
