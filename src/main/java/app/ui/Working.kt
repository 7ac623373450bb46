/*
 * A ScanStep that carries one step string; equality between two of them compares that string.
 */
package app.ui

data class Working(val step: String) : ScanStep
