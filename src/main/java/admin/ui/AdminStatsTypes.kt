package admin.ui

import androidx.compose.ui.graphics.Color

// Les indicateurs du tableau de bord sous les noms que prend AdminScreen : l'usage (OverviewStats),
// les revenus (RevenueStats) et l'acquisition (AcquisitionStats), tels que le chargement les remplit.
typealias AdminStats = OverviewStats
typealias ExpertStats = RevenueStats
typealias BudgetStats = AcquisitionStats

/** Couleurs de l'en-tête et du contenu d'AdminScreen, celles des cartes du tableau de bord. */
val AdminBackground = Color(0xFFF4F6F8)
val AdminTitleColor = Color(0xFF0F172A)
val AdminSubtitleColor = Color(0xFF64748B)
val AdminLiveColor = Color(0xFF10B981)
val AdminDividerColor = Color(0xFFE2E8F0)
val AdminAccentColor = Color(0xFF1976D2)
val AdminErrorColor = Color(0xFFEF4444)
