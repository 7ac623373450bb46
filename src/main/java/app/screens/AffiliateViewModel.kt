package app.screens

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Code d'affiliation de l'utilisateur, tel que l'écran de parrainage l'affiche et le partage.
 * Vide tant que le profil n'a pas été lu.
 */
class AffiliateViewModel : ViewModel() {
    val affiliateCode = MutableStateFlow("")
}
