/*
 * Base class whose untyped holder and cache fields get different types from each constructor. Each
 * method casts them to the types it needs, so a method works only with a constructor that set
 * matching types. The integer constructor with any value other than 5 gives a ByteStringFactory
 * key and a shader map, which serve indexAt and createLinearShader. Kind 5 gives the array used by
 * storePair. The Context constructor suits wrapMenuItem, the ContextHolder constructor suits
 * receiver registration, and the text constructor suits text(). Shaders flow from createShader
 * through createLinearShader, looked up by cacheKey, and reach buildShader on a miss.
 */
package app.shader

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.hardware.camera2.CameraDevice
import android.view.MenuItem
import bc.ByteStringFactory
import be.ContextOwner
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import g4.SupportMenuItem
import i.ChangeReceiver
import i.ContextHolder
import m.MenuItemWrapper
import v.StateHolder
import v0.KnowledgeEntry
import app.data.dao.InterventionDaoHolder
import app.chart.scale.RenderContext

abstract class BaseShader : ShaderProvider {
    var holder: Any? = null
    var cache: Any? = null

    /**
     * Only the text and the template are kept, in holder and cache.
     */
    constructor(text: String, rect: Rect, points: List<Point>, template: String) {
        this.holder = text
        Rect(rect)
        val copies = arrayOfNulls<Point>(points.size)
        for (index in points.indices) {
            copies[index] = Point(points[index])
        }
        this.cache = template
    }

    constructor(source: Context) {
        this.holder = source
    }

    constructor(kind: Int) {
        when (kind) {
            5 -> cache = IntArray(2)
            else -> {
                holder = ByteStringFactory(4)
                cache = HashMap<String, Shader>(1)
            }
        }
    }

    constructor(camera: CameraDevice, state: StateHolder) {
        holder = camera
        cache = state
    }

    constructor(owner: ContextOwner) {
        holder = owner
        cache = InterventionDaoHolder(owner)
    }

    constructor(contextHolder: ContextHolder) {
        cache = contextHolder
    }

    /**
     * unit packs float bits for x in the high 32 bits and y in the low 32 bits. The shader is
     * rendered once into a bitmap cached under the holder key, and the ARGB value at the clamped
     * position is returned.
     */
    override fun indexAt(unit: Long, context: RenderContext, bounds: RectF): Int {
        val objectCache = context.cacheHolder.objectCache()
        val key = holder as ByteStringFactory
        var bitmap = objectCache.get(key)
        if (bitmap == null) {
            // renders the shader over the bounds once so that single pixels can be read
            bitmap = Bitmap.createBitmap(
                bounds.width().toInt(),
                bounds.height().toInt(),
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(bitmap)
            c.translate(-bounds.left, -bounds.top)
            c.drawRect(bounds, Paint().apply { shader = createShader(context, bounds) })
            objectCache.map.put(key, bitmap)
        }
        // Example: left 10, width 100 and an x of 150 give 140, which is clamped to 99.
        val x =
            (Float.fromBits((unit shr 32).toInt()) - bounds.left)
                .toInt()
                .coerceIn(0, bounds.width().toInt() - 1)
        val y =
            (Float.fromBits((unit and 0xffff_ffffL).toInt()) - bounds.top)
                .toInt()
                .coerceIn(0, bounds.height().toInt() - 1)
        return (bitmap as Bitmap).getPixel(x, y)
    }

    override fun createShader(context: RenderContext, bounds: RectF): Shader {
        with(bounds) {
            return createLinearShader(context, left, top, right, bottom)
        }
    }

    override fun createLinearShader(
        context: RenderContext,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ): Shader {
        // The map holds one entry. A miss clears it before storing, so alternating bounds rebuild
        // the shader every time.
        val key = cacheKey(left, top, right, bottom)
        @Suppress("UNCHECKED_CAST")
        val shaders = cache as HashMap<String, Shader>
        var shader = shaders[key]
        if (shader == null) {
            shader = buildShader(context, left, top, right, bottom)
            shaders.clear()
            shaders[key] = shader
        }
        return shader
    }

    abstract fun buildShader(
        context: RenderContext,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ): Shader

    /**
     * holder is reset only when a receiver existed. Unregistering one that was never registered is
     * tolerated.
     */
    fun unregisterReceiver() {
        val receiver = holder as ChangeReceiver?
        if (receiver != null) {
            try {
                (cache as ContextHolder).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // the receiver was not registered
            }
            holder = null
        }
    }

    /**
     * Subclasses extend this key with any other inputs their shader depends on.
     */
    open fun cacheKey(left: Float, top: Float, right: Float, bottom: Float) =
        "$left,$top,$right,$bottom"

    /**
     * Items that are not SupportMenuItem pass through unchanged. Wrappers are cached per item in a
     * lazily made map and built with holder as the Context.
     */
    fun wrapMenuItem(menuItem: MenuItem): MenuItem {
        if (menuItem !is SupportMenuItem) {
            return menuItem
        }
        if (cache == null) {
            cache = KnowledgeEntry<SupportMenuItem, MenuItem>(0)
        }
        @Suppress("UNCHECKED_CAST")
        val menuWrappers = cache as KnowledgeEntry<SupportMenuItem, MenuItem>
        var wrappedMenuItem = menuWrappers[menuItem]
        if (wrappedMenuItem == null) {
            wrappedMenuItem = MenuItemWrapper(holder as Context, menuItem)
            menuWrappers[menuItem] = wrappedMenuItem
        }
        return wrappedMenuItem
    }

    /**
     * The same array is returned each time, so a later call overwrites earlier results. It returns
     * null if either value is negative or the two are equal.
     */
    fun storePair(start: Int, end: Int): IntArray? {
        if (start >= 0 && end >= 0 && start != end) {
            val dest = cache as IntArray
            dest[0] = start
            dest[1] = end
            return dest
        }
        return null
    }

    fun text(): String {
        return holder as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    /**
     * unregisterReceiver nulls holder, so each successful registration creates a fresh
     * ChangeReceiver. A filter without actions leaves nothing registered.
     */
    fun registerReceiver() {
        unregisterReceiver()
        val filter = createIntentFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (holder == null) {
            holder = ChangeReceiver(this, 0)
        }
        (cache as ContextHolder).context.registerReceiver(holder as ChangeReceiver, filter)
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun getPoints(index: Int): IntArray?

    abstract fun getSize(): Int

    abstract fun refresh()

    @Throws(FormatException::class, NotFoundException::class)
    abstract fun decodeText(): String

    abstract fun getPointsBackward(index: Int): IntArray?
}
