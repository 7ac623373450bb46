/*
 * Holds one country's code, display label and an integer count.
 */
package app.admin

data class CountryCount(val code: String, val label: String, val count: Int)
