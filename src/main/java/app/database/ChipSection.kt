package app.database

import app.location.Country
import app.location.Currency
import com.nordedex.congo.data.model.UserModel

object ChipSection {
    /** La devise préférée du compte si le pays la propose, sinon la première devise du pays. */
    fun deriveCurrency(user: UserModel, country: Country): Currency =
        country.currencies.firstOrNull { (it as Currency).code == user.preferredCurrency } as Currency?
            ?: country.currencies.first() as Currency
}
