/*
 * Result type telling the chat to open a route, with its display label.
 */
package app.chat

import app.buying.ui.AssessmentComposables

data class Navigate(val route: String, val label: String) : AssessmentComposables()
