package app.markdown

import t6.e_2
import tj.h_2
import tj.k
import tj.o_2
import tj.p_2
import tj.r_2
import tj.s_2
import tj.t_2
import tj.u_2
import tj.v_2
import tj.w_2
import tj.y_2
import ug.d_2
import app.result.i_2

/**
 * Parameterised visitor that writes Markdown nodes into the visitor's builder.
 *
 * kind: category selector
 *   0 = block quote , new line, children, spans, block end
 *   1 = inline code , NBSP-padded literal, spans
 *   2 = emphasis , children, spans
 *   3 = hard line break , new line
 *   4 = heading , block with the heading level set on the render props
 *   5 = link , children, destination set on the render props, spans
 *   6 = soft line break , single space
 *   7 = strong emphasis , children, spans
 *   8 = thematic break , block holding a single NBSP
 *   9 = fenced code block, rendered through [MarkdownPlugin.visitCodeBlock] with its info
 *   10 = indented code block, rendered through [MarkdownPlugin.visitCodeBlock] without info
 *   11 = list item , ordered number or bullet level depending on the parent
 *   other = paragraph , new lines only when not inside a tight list
 */
class NodeRenderer(val kind: Int) : d_2 {
    /** Invokes the handler selected for the node type. */
    override fun a(visitor: i_2, t: e_2) {
        // Only 0 to 11 have branches. Any other kind, including the 12 that MarkdownPlugin
        // registers for u_2, falls to the paragraph branch.
        when (kind) {
            0 -> {
                // Block quote : new line, child content with spans, then block end.
                val node = t as tj.b_2
                visitor.y()
                val length = visitor.H()
                visitor.O(t)
                visitor.M(t, length)
                visitor.x(t)
            }
            1 -> {
                // Inline code : NBSP before the literal, NBSP after.
                val node = t as tj.d_2
                val length = visitor.H()
                val sink = visitor.c as ug.i_2
                // The NBSP padding is written after length is taken. For the literal x this adds
                // NBSP, x, NBSP, all inside the range given to M.
                sink.a
                    .append('\u00A0')
                    .append(node.g)
                sink.a('\u00A0')
                visitor.M(t, length)
            }
            2 -> {
                // Emphasis : wraps inner text with its spans.
                val node = t as h_2
                val length = visitor.H()
                visitor.O(t)
                visitor.M(t, length)
            }
            3 -> {
                // Hard line break : new line.
                val node = t as tj.j
                visitor.y()
            }
            4 -> {
                // Heading : new line, content with the heading level on the render props.
                val node = t as k
                visitor.y()
                val length = visitor.H()
                visitor.O(t)
                val props = visitor.b as dd.d_2
                // Like the link and paragraph branches, the prop is set after O(t) and right
                // before M(t, length).
                vg.b_2.d.b(props, node.g)
                visitor.M(t, length)
                visitor.x(t)
            }
            5 -> {
                // Link : wraps inner text, with the destination on the render props.
                val node = t as p_2
                val length = visitor.H()
                visitor.O(t)
                val destination = node.g
                val props = visitor.b as dd.d_2
                vg.b_2.e.b(props, destination)
                visitor.M(t, length)
            }
            6 -> {
                // Soft line break : emits a single space.
                val node = t as v_2
                (visitor.c as ug.i_2).a(' ')
            }
            7 -> {
                // Strong emphasis : wraps inner text with its spans.
                val node = t as w_2
                val length = visitor.H()
                visitor.O(t)
                visitor.M(t, length)
            }
            8 -> {
                // Thematic break : new line, a single NBSP with spans, block end.
                val node = t as y_2
                visitor.y()
                val length = visitor.H()
                (visitor.c as ug.i_2).a('\u00A0')
                visitor.M(t, length)
                visitor.x(t)
            }
            9 -> {
                // Fenced code block : literal rendered through the code-block helper with its info.
                val node = t as tj.i_2
                val info = node.j
                val literal: String = node.k
                MarkdownPlugin.visitCodeBlock(visitor, info, literal, node)
            }
            10 -> {
                // Indented code block : literal rendered through the code-block helper.
                val node = t as o_2
                val literal: String = node.g
                MarkdownPlugin.visitCodeBlock(visitor, null, literal, node)
            }
            11 -> {
                // List item : ordered number or bullet level depending on the parent.
                val node = t as s_2
                val props = visitor.b as dd.d_2
                val length = visitor.H()
                visitor.O(t)
                val container = node.b as tj.a_2
                val listItemType = vg.b_2.a
                // The counter lives on the list node itself and is read, then incremented. A list
                // whose h is 3 gives its items 3, 4 and 5 in render order.
                if (container is t_2) {
                    val number = container.h
                    listItemType.b(props, vg.a_2.ORDERED)
                    vg.b_2.c.b(props, number)
                    container.h++
                } else {
                    listItemType.b(props, vg.a_2.BULLET)
                    // The bullet level is the number of list items among the ancestors.
                    var depth = 0
                    // Counting starts at the parent, so the item itself is never counted. Each s_2
                    // reached through c() adds 1.
                    var parent: e_2? = node.b as tj.a_2?
                    while (parent != null) {
                        if (parent is s_2) depth++
                        parent = parent.c()
                    }
                    vg.b_2.b.b(props, depth)
                }
                visitor.M(t, length)
                if (node.f != null) visitor.y()
            }
            else -> { // Paragraph : line breaks only if the enclosing list isn't tight, then wrap inner.
                val node = t as u_2
                val parent = node.b as tj.a_2?
                val grandparent = parent?.b as tj.a_2?
                val tight = if (grandparent is r_2) grandparent.g else false
                if (!tight) visitor.y()
                val length = visitor.H()
                visitor.O(t)
                val props = visitor.b as dd.d_2
                // Tightness is also recorded on the props, not only used to skip y() and x(t).
                vg.b_2.f.b(props, tight)
                visitor.M(t, length)
                if (!tight) visitor.x(t)
            }
        }
    }

    /**
     * These instances hold only kind, so they are shared. Kinds 9 to 12 are created directly in
     * MarkdownPlugin.j.
     */
    companion object {
        val BLOCK_QUOTE = NodeRenderer(0)
        val CODE = NodeRenderer(1)
        val EMPHASIS = NodeRenderer(2)
        val HARD_LINE_BREAK = NodeRenderer(3)
        val HEADING = NodeRenderer(4)
        val LINK = NodeRenderer(5)
        val SOFT_LINE_BREAK = NodeRenderer(6)
        val STRONG_EMPHASIS = NodeRenderer(7)
        val THEMATIC_BREAK = NodeRenderer(8)
    }
}
