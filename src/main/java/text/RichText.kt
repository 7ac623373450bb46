package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/**
 * Texte d'un article en Markdown simple : les marques de titre (#) et de liste (- ou *) en début de
 * ligne deviennent des titres en gras et des puces, et **gras** est rendu en gras.
 */
@Composable
fun RichText(markdown: String, modifier: Modifier, style: TextStyle) {
    Text(toAnnotated(markdown), modifier, style = style)
}

private fun toAnnotated(markdown: String): AnnotatedString = buildAnnotatedString {
    markdown.lines().forEachIndexed { index, raw ->
        if (index > 0) append('\n')
        val heading = raw.trimStart().startsWith("#")
        val line = when {
            heading -> raw.trimStart().trimStart('#').trim()
            raw.trimStart().startsWith("- ") || raw.trimStart().startsWith("* ") -> "• " + raw.trimStart().substring(2)
            else -> raw
        }
        if (heading) pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
        // Text between pairs of ** is bold; an unpaired ** is kept as written.
        val parts = line.split("**")
        parts.forEachIndexed { i, part ->
            if (i % 2 == 1 && i < parts.size - 1) {
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold)); append(part); pop()
            } else {
                if (i % 2 == 1) append("**")
                append(part)
            }
        }
        if (heading) pop()
    }
}
