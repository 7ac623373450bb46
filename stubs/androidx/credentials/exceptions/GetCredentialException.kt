// Stand-in for androidx.credentials' getCredential errors (Credential Manager is not served here).
package androidx.credentials.exceptions

/**
 * Open here, with no errorMessage property; androidx.credentials' class is abstract and exposes
 * errorMessage.
 */
open class GetCredentialException(val type: String, errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())

class GetCredentialCancellationException(errorMessage: CharSequence? = null) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_USER_CANCELED", errorMessage)

class NoCredentialException(errorMessage: CharSequence? = null) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", errorMessage)
