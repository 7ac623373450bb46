package app.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import d2.c0_2
import d2.r_2
import dd.d_2
import tj.h_2
import tj.k
import tj.n_2
import tj.o_2
import tj.p_2
import tj.s_2
import tj.t_2
import tj.u_2
import tj.v_2
import tj.w_2
import tj.x_2
import tj.y_2
import app.result.i_2
import xg.g_2

/**
 * Markdown plugin that registers the span factories and node visitors used by the
 * in-app markdown pipeline and applies the theme settings.
 */
class MarkdownPlugin(
    private val listIndent: Int,
    private val textColor: Int,
    private val underlineLinks: Boolean,
) : ug.a_2() {
    val visitors = ArrayList<Any>(0)

    /** Configures the text view for rendering link movement. */
    override fun b(textView: gg.c_2) {
        // A movement method the caller already set is kept.
        if (textView.movementMethod == null) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /** Measures [g_2] spans and replaces the [xg.i_2] span covering the text. */
    override fun d(textView: gg.c_2, builder: SpannableStringBuilder) {
        val linkSpans = builder.getSpans(0, builder.length, g_2::class.java)
        if (linkSpans != null) {
            val paint = textView.paint
            for (span in linkSpans) {
                // Adding 0.5 before truncating rounds to the nearest pixel. A width of 12.6
                // becomes 13, and 12.4 becomes 12.
                span.d = (paint.measureText(span.b) + 0.5f).toInt()
            }
        }
        // Old xg.i_2 spans are removed first, so repeated calls on the same builder leave exactly
        // one.
        val textViewSpans = builder.getSpans(0, builder.length, xg.i_2::class.java)
        if (textViewSpans != null) {
            for (span in textViewSpans) {
                builder.removeSpan(span)
            }
        }
        // Inclusive at both ends, so the span keeps covering text inserted at either edge.
        builder.setSpan(xg.i_2(textView), 0, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /** Installs span factories used by inline and block renderers. */
    override fun h(builder: d_2) {
        // Fenced and indented code blocks share this one factory instance.
        val factory = gh.j(2)
        builder.e(w_2::class.java, gh.j(8))
        builder.e(h_2::class.java, gh.j(4))
        builder.e(tj.b_2::class.java, gh.j(1))
        builder.e(tj.d_2::class.java, gh.j(3))
        builder.e(tj.i_2::class.java, factory)
        builder.e(o_2::class.java, factory)
        builder.e(s_2::class.java, gh.j(7))
        builder.e(k::class.java, gh.j(5))
        builder.e(p_2::class.java, gh.j(6))
        builder.e(y_2::class.java, gh.j(9))
    }

    /** Applies the list indentation, link underline flag and text colour before rendering starts. */
    override fun i(config: vg.c_2) {
        config.g = listIndent
        config.a = underlineLinks
        // When textColor equals this unspecified value, config.f keeps its default.
        val unspecified = c0_2.s(r_2.i)
        if (textColor != unspecified) config.f = textColor
    }

    /** Registers visitors for every Markdown node type supported by the composer. */
    override fun j(builder: d_2) {
        builder.b(x_2::class.java, bh.c_2(this, 2))
        builder.b(w_2::class.java, NodeRenderer.STRONG_EMPHASIS)
        builder.b(h_2::class.java, NodeRenderer.EMPHASIS)
        builder.b(tj.b_2::class.java, NodeRenderer.BLOCK_QUOTE)
        builder.b(tj.d_2::class.java, NodeRenderer.CODE)
        builder.b(tj.i_2::class.java, NodeRenderer(9))
        builder.b(o_2::class.java, NodeRenderer(10))
        builder.b(n_2::class.java, LinkRenderer())
        // tj.c_2 and t_2 each get their own ah.c_2(1) instance.
        builder.b(tj.c_2::class.java, ah.c_2(1))
        builder.b(t_2::class.java, ah.c_2(1))
        builder.b(s_2::class.java, NodeRenderer(11))
        builder.b(y_2::class.java, NodeRenderer.THEMATIC_BREAK)
        builder.b(k::class.java, NodeRenderer.HEADING)
        builder.b(v_2::class.java, NodeRenderer.SOFT_LINE_BREAK)
        builder.b(tj.j::class.java, NodeRenderer.HARD_LINE_BREAK)
        // 12 lies outside the 0 to 11 branches, so this instance renders paragraphs through the
        // else branch.
        builder.b(u_2::class.java, NodeRenderer(12))
        builder.b(p_2::class.java, NodeRenderer.LINK)
    }

    companion object {
        /** Renders a padded, verbatim code block with its optional info string. */
        fun visitCodeBlock(
            visitor: i_2,
            s: String?,
            code: String,
            node: tj.a_2,
        ) {
            visitor.y()
            val length = visitor.H()
            val sink = visitor.c as ug.i_2
            val b = sink.a
            // The code is framed by an NBSP and newline before it and an NBSP after.
            b.append('\u00A0').append('\n')
            // The code is used unchanged; only the highlighter has to be present.
            (visitor.a_3 as ug.b_2).c!!
            // The offset is taken before the code is appended, so it is where the code starts. A
            // builder holding 10 chars has 12 after the NBSP and newline, so the code starts at
            // 12.
            sink.b(b.length, code)
            b.append(code as CharSequence)
            visitor.y()
            sink.a('\u00A0')
            // For indented blocks, s is null.
            vg.b_2.g.b(visitor.b as d_2, s)
            visitor.M(node, length)
            visitor.x(node)
        }
    }
}
