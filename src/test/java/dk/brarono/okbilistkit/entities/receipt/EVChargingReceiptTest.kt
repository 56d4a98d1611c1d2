package dk.brarono.okbilistkit.entities.receipt

import app.bindings.AppContext
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A charging receipt's address line is built from the address parts it has, else the charger's label;
 * a roaming receipt's amount excluding VAT is its charging amount excluding VAT.
 */
@RunWith(RobolectricTestRunner::class)
class EVChargingReceiptTest {

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    private fun receipt(json: String) = Gson().fromJson(json, EVChargingReceipt::class.java)

    @Test
    fun aReceiptWithoutStreetShowsOnlyItsPostcodeAndCity() {
        assertEquals("1620, København V", receipt("""{"Postnr":1620,"By":"København V","ElLadestandernr":2}""").getPrettyAddress())
    }

    @Test
    fun aReceiptWithoutAddressShowsTheChargersLabel() {
        assertEquals("Lader 2", receipt("""{"ElLadestandernr":2}""").getPrettyAddress())
    }

    @Test
    fun aRoamingReceiptsAmountExcludingVatIsItsChargingAmountExcludingVat() {
        val roaming = receipt("""{"BeloebExclMoms":"90,00","OpladningBeloeb":"100,00","OpladningBeloebExMoms":"80,00","GebyrBeloeb":"5,00"}""")
        assertEquals("80,00", roaming.getAmountExcludeVATTextAwareOfRoaming())
    }
}
