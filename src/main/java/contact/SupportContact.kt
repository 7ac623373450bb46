package contact

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

/**
 * Ouvre un e-mail au support (même message que la carte « Écrire au support »). Sans compte, la
 * ligne du compte dit « non connecté » ; sans version, la ligne de version est omise.
 */
fun openContact(context: Context, account: String?, version: String?) {
    val body = buildString {
        append("Décrivez votre problème au-dessus de cette ligne.\n\n")
        append("---\n")
        append("Compte : ").append(account ?: "non connecté").append('\n')
        append("Android : ").append(Build.VERSION.RELEASE).append('\n')
        if (version != null) append("Version NordeDex : ").append(version).append('\n')
    }
    val uri = Uri.parse(
        "mailto:info@motorix.example" +
            "?cc=${Uri.encode("helpdesk.agent@helpdesk.example")}" +
            "&subject=${Uri.encode("Support NordeDex Congo")}" +
            "&body=${Uri.encode(body)}"
    )
    try {
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), "Écrire au support"))
    } catch (_: ActivityNotFoundException) {
        Toast.makeText(context, "Aucune application e-mail installée. Écrivez à info@motorix.example", Toast.LENGTH_LONG).show()
    }
}
