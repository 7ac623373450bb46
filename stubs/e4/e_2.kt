// Shim: e4.e_2.a is androidx.core PathParser.PathDataNode's private drawArc (an SVG elliptical arc appended
// as cubic Béziers from the current point), moved out by the shrinker; re-implemented from that library.
package e4

import android.graphics.Path
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object e_2 {
    @JvmStatic
    fun a(
        p: Path, x0: Float, y0: Float, x1: Float, y1: Float, a: Float, b: Float, theta: Float,
        isMoreThanHalf: Boolean, isPositiveArc: Boolean,
    ) {
        val thetaD = Math.toRadians(theta.toDouble())
        val cosTheta = cos(thetaD)
        val sinTheta = sin(thetaD)
        // Points dans le repère de l'ellipse (rayons ramenés à 1)
        val x0p = (x0 * cosTheta + y0 * sinTheta) / a
        val y0p = (-x0 * sinTheta + y0 * cosTheta) / b
        val x1p = (x1 * cosTheta + y1 * sinTheta) / a
        val y1p = (-x1 * sinTheta + y1 * cosTheta) / b
        val dx = x0p - x1p
        val dy = y0p - y1p
        val xm = (x0p + x1p) / 2
        val ym = (y0p + y1p) / 2
        val dsq = dx * dx + dy * dy
        // Coincident endpoints return with nothing appended, as in androidx.core, which also logs
        // a warning through Log.w at this point; this copy logs nothing.
        if (dsq == 0.0) return
        val disc = 1.0 / dsq - 1.0 / 4.0
        // androidx.core logs a warning with the squared distance through Log.w before rescaling
        // the radii; this copy rescales without logging.
        if (disc < 0.0) {
            // Rayons trop petits : agrandis juste assez
            val adjust = (sqrt(dsq) / 1.99999).toFloat()
            a(p, x0, y0, x1, y1, a * adjust, b * adjust, theta, isMoreThanHalf, isPositiveArc)
            return
        }
        val s = sqrt(disc)
        val sdx = s * dx
        val sdy = s * dy
        var cx: Double
        var cy: Double
        if (isMoreThanHalf == isPositiveArc) {
            cx = xm - sdy
            cy = ym + sdx
        } else {
            cx = xm + sdy
            cy = ym - sdx
        }
        val eta0 = atan2(y0p - cy, x0p - cx)
        val eta1 = atan2(y1p - cy, x1p - cx)
        var sweep = eta1 - eta0
        if (isPositiveArc != (sweep >= 0)) {
            if (sweep > 0) sweep -= 2 * Math.PI else sweep += 2 * Math.PI
        }
        cx *= a
        cy *= b
        val tcx = cx
        cx = cx * cosTheta - cy * sinTheta
        cy = tcx * sinTheta + cy * cosTheta
        arcToBezier(p, cx, cy, a.toDouble(), b.toDouble(), x0.toDouble(), y0.toDouble(), thetaD, eta0, sweep)
    }

    private fun arcToBezier(
        p: Path, cx: Double, cy: Double, a: Double, b: Double, e1x: Double, e1y: Double,
        theta: Double, start: Double, sweep: Double,
    ) {
        var ex1 = e1x
        var ey1 = e1y
        val numSegments = ceil(abs(sweep * 4 / Math.PI)).toInt()
        var eta1 = start
        val cosTheta = cos(theta)
        val sinTheta = sin(theta)
        val cosEta1 = cos(eta1)
        val sinEta1 = sin(eta1)
        var ep1x = (-a * cosTheta * sinEta1) - (b * sinTheta * cosEta1)
        var ep1y = (-a * sinTheta * sinEta1) + (b * cosTheta * cosEta1)
        val anglePerSegment = sweep / numSegments
        for (i in 0 until numSegments) {
            val eta2 = eta1 + anglePerSegment
            val sinEta2 = sin(eta2)
            val cosEta2 = cos(eta2)
            val e2x = cx + (a * cosTheta * cosEta2) - (b * sinTheta * sinEta2)
            val e2y = cy + (a * sinTheta * cosEta2) + (b * cosTheta * sinEta2)
            val ep2x = -a * cosTheta * sinEta2 - b * sinTheta * cosEta2
            val ep2y = -a * sinTheta * sinEta2 + b * cosTheta * cosEta2
            val tanDiff2 = Math.tan((eta2 - eta1) / 2)
            val alpha = sin(eta2 - eta1) * (sqrt(4 + (3 * tanDiff2 * tanDiff2)) - 1) / 3
            val q1x = ex1 + alpha * ep1x
            val q1y = ey1 + alpha * ep1y
            val q2x = e2x - alpha * ep2x
            val q2y = e2y - alpha * ep2y
            p.rLineTo(0f, 0f)
            p.cubicTo(q1x.toFloat(), q1y.toFloat(), q2x.toFloat(), q2y.toFloat(), e2x.toFloat(), e2y.toFloat())
            eta1 = eta2
            ex1 = e2x
            ey1 = e2y
            ep1x = ep2x
            ep1y = ep2y
        }
    }
}
