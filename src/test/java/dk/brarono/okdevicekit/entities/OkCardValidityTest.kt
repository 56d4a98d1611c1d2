/*
 * Decodes a card from the backend's JSON with kotlinx.serialization, varying only the expiry text
 * and the used-up flag. It then checks validity, isValid, isExpired and the payment type. Three
 * cards separate the cases: a far-future expiry not used up, a past expiry, and a far-future
 * expiry used up.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An OK card as the backend sends it, and whether it can pay: expired and used-up cards can't. */
@RunWith(RobolectricTestRunner::class)
class OkCardValidityTest {

    /**
     * Every other field is fixed, so any difference among the cards comes from the two parameters.
     */
    private fun card(expiry: String, usedUp: Boolean): OkCard = Json.decodeFromString(
        OkCard.serializer(),
        """{"Korttekst":"Privat","Kortidentifikation":"7071 2600 1234 5678","Kortnr":5678,
           "Korttoken":"tok-1","Korttype":0,"SkalBilidentifikationAngives":false,
           "SkalKilometertalAngives":false,"VaskeabonnementBilRegistreringsnr":"",
           "KundeAdressePostnr":8000,"KundeEmailadresse":"kunde@example.org",
           "ErKundeTilmeldtNyhedsbrev":false,"ErKortOpbrugt":$usedUp,"KortUdloebsdato":"$expiry",
           "KortRestbeloeb":"0","KanSponsoraftaleAendres":true,"SkalSponsoraftaleVises":true}"""
    )

    @Test
    fun onlyAnUnexpiredCardWithBalanceIsValid() {
        val good = card("31-12-2099 00:00:00", usedUp = false)
        assertEquals(PaymentMethodValidity.Valid, good.validity())
        assertTrue(good.isValid)
        assertEquals(PaymentMethodType.okCard, good.type)

        // Only isExpired and isValid are checked for this card, not its validity value.
        val expired = card("31-12-2020 00:00:00", usedUp = false)
        assertTrue(expired.isExpired())
        assertFalse(expired.isValid)

        // Not expired, so the Invalid result comes from the used-up flag alone.
        val usedUp = card("31-12-2099 00:00:00", usedUp = true)
        assertEquals(PaymentMethodValidity.Invalid, usedUp.validity())
        assertFalse(usedUp.isValid)
    }
}
