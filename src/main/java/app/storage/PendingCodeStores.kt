/*
 * Declares the DataStore named pending_activation_code that backs PendingCodeStore.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.pendingCodeDataStore by preferencesDataStore(name = "pending_activation_code")
