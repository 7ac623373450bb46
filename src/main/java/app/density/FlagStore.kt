/*
 * A single top-level Compose state flag, false until set; readers in composition recompose when it
 * changes.
 */
package app.density

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@JvmField
val systemFlag: MutableState<Boolean> = mutableStateOf(false)
