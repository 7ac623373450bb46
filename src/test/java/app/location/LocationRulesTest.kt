/*
 * Checks the location lookups. Each CityRegistry country carries its CurrencyZone and currency
 * list. An unknown or null country falls back to CG, and a null city falls back to Brazzaville. An
 * unlisted city key such as mont_belo is shown as Mont belo. CountryLookup matches names whatever
 * their case and accents.
 */
package app.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LocationRulesTest {

    @Test
    fun eachServedCountryCarriesItsCurrencyZone() {
        assertSame(CurrencyZone.FCFA, CityRegistry.findCountry("CG").zone)
        assertSame(CurrencyZone.DRC, CityRegistry.findCountry("CD").zone)
        assertEquals(listOf(Currency.CDF, Currency.USD), CityRegistry.findCountry("CD").currencies)
        assertEquals("cdf", CurrencyZone.DRC.key)
        assertSame(CurrencyZone.NGN, CurrencyZone.all.find { it.code == "NGN" })
    }

    @Test
    fun unknownCountryAndCityFallBack() {
        assertEquals("CG", CityRegistry.findCountry("FR").code)
        assertEquals(CityRegistry.citiesInCountry("CG"), CityRegistry.citiesInCountry(null))
        assertEquals("Pointe-Noire", CityRegistry.cityLabel("pointe_noire"))
        assertEquals("Mont belo", CityRegistry.cityLabel("mont_belo"))
        assertEquals("Brazzaville", CityRegistry.cityLabel(null))
    }

    @Test
    fun countryLookupIgnoresCaseAndAccents() {
        assertEquals("Sénégal", CountryLookup.countryLabel("sn"))
        // An unknown code yields a dash, not the code itself.
        assertEquals("—", CountryLookup.countryLabel("XX"))
        assertEquals("cote divoire", CountryLookup.normalizeName("  Côte d'Ivoire "))
    }
}
