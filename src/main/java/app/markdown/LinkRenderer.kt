package app.markdown

import gh.g_2
import t6.e_2
import tj.n_2
import tj.p_2
import ug.d_2
import app.result.i_2

/**
 * Visitor for [n_2] nodes. Renders the children, inserts a `\uFFFC` character when they
 * produced no text, and applies the spans of the factory registered for [n_2] with the
 * node's destination and whether its parent is a [p_2].
 */
class LinkRenderer : d_2 {
    /** Renders the node and applies its spans; without a registered factory only the children are rendered. */
    override fun a(visitor: i_2, t: e_2) {
        val link = t as n_2
        val ctx = visitor.a_3 as ug.b_2
        val provider = ctx.g.p(n_2::class.java)
        // With no factory registered for n_2, the children are rendered without spans.
        if (provider == null) {
            visitor.O(link)
            return
        }

        // This is read before the children render, so the span range passed to L starts at this
        // value.
        val length = visitor.H()
        visitor.O(link)
        // U+FFFC is written only when H() reads the same before and after the children render.
        if (length == visitor.H()) {
            (visitor.c as ug.i_2).a('\uFFFC')
        }

        val image = link.b is p_2
        // The destination is used unchanged; only the processor has to be present.
        ctx.e!!
        val destination: String = link.g
        val props = visitor.b as dd.d_2
        g_2.a.b(props, destination)
        g_2.b.b(props, image)
        // The third key is set to null on every call.
        g_2.c.b(props, null)
        visitor.L(length, provider.a(ctx, props))
    }
}
