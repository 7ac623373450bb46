/*
 * Declares the preferences DataStore and the single string key under which
 * BuyingAssessmentRepository keeps its whole JSON list.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

internal val Context.localBuyingAssessmentDataStore by preferencesDataStore(name = "local_buying_assessments")
internal val entriesJsonKey = stringPreferencesKey("entries_json")
