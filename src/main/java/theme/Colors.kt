package theme

import app.theme.Palette

/** Orange d'accent de l'application. */
val Accent = Palette.Orange

/** Orange d'accent (pastilles, icônes de l'assistant). */
val AccentColor = Palette.Orange

/** Bleu d'information (certification). */
val AccentBlue = Palette.Blue

/** Rouge de marque. */
val Primary = Palette.BrandRed

/** Rouge des actions destructrices. */
val Danger = Palette.ErrorRed

/** Bleu des messages d'information. */
val Info = Palette.Blue

/** Rouge du quota atteint. */
val QuotaExceeded = Palette.ErrorRed

/** Texte principal, ardoise foncée. */
val TextPrimary = Palette.Ink

/** Texte principal (autre nom). */
val PrimaryText = Palette.Ink

/** Titres. */
val TitleText = Palette.Ink

/** Texte courant des cartes. */
val BodyTextColor = Palette.Ink

/** Texte secondaire. */
val TextSecondary = Palette.Slate

/** Texte secondaire (autre nom). */
val SecondaryText = Palette.Slate

/** Texte discret. */
val TextMuted = Palette.Muted

/** Texte discret (autre nom). */
val MutedText = Palette.Muted

/** Contours et séparateurs. */
val Outline = Palette.Line

/** Fond des écrans. */
val ScreenBackground = Palette.Paper

/** Fond des feuilles du bas. */
val SheetBackground = Palette.White
