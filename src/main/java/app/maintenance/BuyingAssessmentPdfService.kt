package app.maintenance

import android.content.Context

/**
 * Service PDF des analyses d'achat, tenu par [app.buying.BuyingAssessmentViewModel] ; le view
 * model ne l'appelle pas lui-même.
 */
class BuyingAssessmentPdfService(private val context: Context)
