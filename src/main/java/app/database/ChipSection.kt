package app.database

import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector
import app.location.Country
import app.location.Currency
import com.nordedex.congo.data.model.UserModel

object ChipSection {
    /** Icône « Accueil » de la barre du bas, construite au premier usage puis gardée ici. */
    @JvmField var homeIcon: ImageVector? = null

    /** Icône « Réessayer » du catalogue des services. */
    fun retryIcon(): ImageVector = androidx.compose.material.icons.Icons.Filled.Refresh

    /** La devise préférée du compte si le pays la propose, sinon la première devise du pays. */
    fun deriveCurrency(user: UserModel, country: Country): Currency =
        country.currencies.firstOrNull { (it as Currency).code == user.preferredCurrency } as Currency?
            ?: country.currencies.first() as Currency
}
