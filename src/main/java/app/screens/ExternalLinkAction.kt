/*
 * Opens an outside destination picked by an integer kind, used as a no-argument click callback.
 * Most kinds build an ACTION_VIEW intent for a fixed web link: a chat link with or without a
 * percent-encoded message, a shop product page, or a site page. Kinds 3 and 4 hand off to
 * openContact instead. The instance holds only the context and the kind, so one class serves many
 * buttons and the kind decides which branch runs on each call.
 */
package app.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import contact.openContact

/**
 * The kind is read on every invoke. Values 0 to 9 have their own branch, and every other value,
 * negative ones included, falls to the last branch.
 */
class ExternalLinkAction(private val appContext: Context, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 build the same chat link. The message goes through Uri.encode so it
            // fits in the text query: each space becomes %20 and the comma becomes %2C.
            0 -> {
                appContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://wa.me/+15550100100?text=" +
                                Uri.encode("Bonjour Nova Garage, j'ai une question sur vos services.")
                        )
                    )
                )
            }

            1 -> {
                appContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://wa.me/+15550100100?text=" +
                                Uri.encode("Bonjour Nova Garage, j'ai une question sur vos services.")
                        )
                    )
                )
            }

            // Kind 2 opens the chat link with no prefilled text and no plus sign before the
            // number.
            2 -> {
                appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15550100100")))
            }

            // Kinds 3 and 4 take the same path through openContact, passing null for both further
            // arguments.
            3 -> {
                openContact(appContext, null, null)
            }

            4 -> {
                openContact(appContext, null, null)
            }

            // Kinds 5 and 6 open the same product page. As with kinds 0 to 2, no
            // ActivityNotFoundException handler wraps this launch, so that exception reaches the
            // caller.
            5 -> {
                appContext.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://boutique.novagarage.example/p/obd"))
                )
            }

            6 -> {
                appContext.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://boutique.novagarage.example/p/obd"))
                )
            }

            7 -> {
                val uri = Uri.parse(
                    "https://wa.me/15550100100?text=" + Uri.encode("Bonjour, j'ai besoin d'aide sur NovaCheck")
                )
                // From kind 7 on, a launch with no app able to view the link is caught and shown
                // as a long toast, so the click does not throw.
                try {
                    appContext.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(appContext, "WhatsApp n'est pas installé.", Toast.LENGTH_LONG).show()
                }
            }

            8 -> {
                val uri = Uri.parse(
                    "https://wa.me/15550100100?text=" + Uri.encode("Bonjour, j'ai besoin d'aide sur NovaCheck")
                )
                try {
                    appContext.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(appContext, "WhatsApp n'est pas installé.", Toast.LENGTH_LONG).show()
                }
            }

            // Kind 9 and the fallback each open a site page. If nothing can view it, the toast
            // tells the user which page to open in a browser.
            9 -> {
                val uri = Uri.parse("https://novagarage.example/suppression-compte")
                try {
                    appContext.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        appContext,
                        "Ouvrez novagarage.example/suppression-compte dans le navigateur.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            else -> {
                val uri = Uri.parse("https://novagarage.example/privacy")
                try {
                    appContext.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        appContext,
                        "Ouvrez novagarage.example/privacy dans le navigateur.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

}
