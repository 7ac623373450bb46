package theme

import androidx.compose.ui.graphics.Color

/** Orange d'accent de l'application. */
val Accent = Color(0xFFFF6B00)

/** Orange d'accent (pastilles, icônes de l'assistant). */
val AccentColor = Color(0xFFFF6B00)

/** Bleu d'information (certification). */
val AccentBlue = Color(0xFF1565C0)

/** Rouge de marque. */
val Primary = Color(0xFFC62828)

/** Rouge des actions destructrices. */
val Danger = Color(0xFFB3261E)

/** Bleu des messages d'information. */
val Info = Color(0xFF1565C0)

/** Rouge du quota atteint. */
val QuotaExceeded = Color(0xFFB3261E)

/** Texte principal, ardoise foncée. */
val TextPrimary = Color(0xFF1A2332)

/** Texte principal (autre nom). */
val PrimaryText = Color(0xFF1A2332)

/** Titres. */
val TitleText = Color(0xFF1A2332)

/** Texte courant des cartes. */
val BodyTextColor = Color(0xFF1A2332)

/** Texte secondaire. */
val TextSecondary = Color(0xFF5A6B7D)

/** Texte secondaire (autre nom). */
val SecondaryText = Color(0xFF5A6B7D)

/** Texte discret. */
val TextMuted = Color(0xFF8A9BB0)

/** Texte discret (autre nom). */
val MutedText = Color(0xFF8A9BB0)

/** Contours et séparateurs. */
val Outline = Color(0xFFE2E6EC)

/** Fond des écrans. */
val ScreenBackground = Color(0xFFF5F7FA)

/** Fond des feuilles du bas. */
val SheetBackground = Color(0xFFFFFFFF)
