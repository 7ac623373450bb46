package app.graphics

import androidx.compose.ui.graphics.Color

/** Couleur des liens de l'accueil (« J'ai déjà un compte »), empaquetée comme les textes la prennent. */
val Color.Companion.linkText: Long get() = Color(0xFF4FC3F7).value.toLong()
