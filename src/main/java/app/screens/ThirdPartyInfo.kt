/*
 * Plain value holding a third party's name, phone and location.
 */
package app.screens

public data class ThirdPartyInfo(val name: String, val phone: String, val location: String)
