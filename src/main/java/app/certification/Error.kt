/*
 * Failure state of CertificationState, carrying a message shown to users.
 */
package app.certification

data class Error(val message: String) : CertificationState()
