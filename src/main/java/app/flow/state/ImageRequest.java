/*
 * Holds the settings for one image request and turns them into a LoginMode through build. The
 * first constructor leaves every override unset and takes o7.c_2.a as defaults; the second copies
 * a built LoginMode back into a builder so it can be changed and rebuilt. build fills each gap in
 * a fixed order: the explicit field first, then a value from defaults or a computed fallback. For
 * example, null data becomes NullRequestData.INSTANCE, and a missing lifecycle is found by walking
 * the Context's wrapper chain. Callers set the non-final fields directly before calling build.
 */
package app.flow.state;

import app.background.r_2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.List;

import mi.x_2;

import oh.e0_2;
import oh.y_2;

import wi.p_2;
import wi.q_2;

public final class ImageRequest {
    public final Context context;
    public final boolean allowMemoryCache;
    public final boolean allowConversion;
    /**
     * Explicit precision; when null, build uses defaults.precision instead.
     */
    public l7.d_2 precision;
    public final List transformations;
    /**
     * Supplies every value the builder has no field of its own for: bitmap config, event listener
     * factory, hardware flag, the three cache policies and the four dispatchers.
     */
    public ImageDefaults defaults;
    public final LinkedHashMap tags;
    public Object data;
    public m7.a_2 target;
    public final r_2 parameters;
    public final p_2 headers;
    public Lifecycle lifecycle;
    public l7.f_2 scale;
    public l7.h_2 sizeResolver;
    /**
     * Second-level fallbacks, tried by build only when sizeResolver or scale is null; the copying
     * constructor clears them when the context changes.
     */
    public l7.h_2 defaultSizeResolver;
    public l7.f_2 defaultScale;

    public ImageRequest(Context context) {
        this.context = context;
        this.defaults = o7.c_2.a;
        this.data = null;
        this.target = null;
        this.precision = null;
        this.transformations = y_2.a;
        this.headers = null;
        this.tags = null;
        this.allowConversion = true;
        this.allowMemoryCache = true;
        this.parameters = null;
        this.sizeResolver = null;
        this.scale = null;
        this.lifecycle = null;
        this.defaultSizeResolver = null;
        this.defaultScale = null;
    }

    /**
     * Reads fields into locals and never assigns to the builder, so build can be called again
     * after further edits and gives a fresh LoginMode each time.
     */
    public final LoginMode build() {
        Object rawData = this.data;
        // Null data is swapped for the NullRequestData singleton, so LoginMode never receives null
        // data.
        if (rawData == null) {
            rawData = NullRequestData.INSTANCE;
        }
        Object data = rawData;

        m7.a_2 target = this.target;

        // There is no per-request override for this, nor for the event listener, hardware flag,
        // cache policies or dispatchers below; they always come from defaults.
        Bitmap.Config bitmapConfig = this.defaults.bitmapConfig;

        l7.d_2 precision = this.precision;
        l7.d_2 effectivePrecision = (precision != null) ? precision : this.defaults.precision;

        n7.a_2 eventListener = this.defaults.eventListenerFactory;

        p_2 headersBuilder = this.headers;
        // Headers come from d() on the p_2 builder; with no builder, or when d() returns null, the
        // shared o7.d_2.c is used.
        q_2 headers = headersBuilder != null ? headersBuilder.d() : null;
        if (headers == null) {
            headers = o7.d_2.c;
        } else {
            Bitmap.Config[] configs = o7.d_2.a;
        }

        LinkedHashMap tags = this.tags;
        IdFactory idFactory = null;
        if (tags != null) {
            idFactory = new IdFactory(n6.r_2.W(tags));
        }

        IdFactory effectiveIdFactory = idFactory != null ? idFactory : IdFactory.empty;

        boolean allowHardware = this.defaults.allowHardware;

        CachePolicy memoryCachePolicy = this.defaults.memoryCachePolicy;
        CachePolicy diskCachePolicy = this.defaults.diskCachePolicy;
        CachePolicy networkCachePolicy = this.defaults.networkCachePolicy;
        x_2 interceptorDispatcher = this.defaults.interceptorDispatcher;
        x_2 fetchDispatcher = this.defaults.fetchDispatcher;
        x_2 decoderDispatcher = this.defaults.decoderDispatcher;
        x_2 transformationDispatcher = this.defaults.transformationDispatcher;

        Lifecycle lifecycle = this.lifecycle;
        Context context = this.context;
        if (lifecycle == null) {
            // Walk the ContextWrapper chain looking for a LifecycleOwner
            Context ctx = context;
            // Each pass either finds a LifecycleOwner, unwraps one ContextWrapper layer and loops,
            // or stops with null. E.g. a ContextThemeWrapper around an Activity that implements
            // LifecycleOwner: pass one unwraps to the Activity, pass two takes its lifecycle. A
            // null result, including a null from getLifecycle, becomes
            // DefaultLifecycle.defaultLifecycle.
            while (true) {
                if (ctx instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) ctx).getLifecycle();
                } else {
                    if (ctx instanceof ContextWrapper) {
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                        continue;
                    }
                    lifecycle = null;
                }
                if (lifecycle == null) {
                    lifecycle = DefaultLifecycle.defaultLifecycle;
                }
                break;
            }
        }

        l7.h_2 sizeResolver = this.sizeResolver;
        l7.h_2 effectiveSizeResolver;
        // Explicit resolver wins, then defaultSizeResolver, then a new l7.c_2 over this builder's
        // context.
        if (sizeResolver == null) {
            l7.h_2 defaultSizeResolver = this.defaultSizeResolver;
            if (defaultSizeResolver == null) {
                defaultSizeResolver = new l7.c_2(context);
            }
            effectiveSizeResolver = defaultSizeResolver;
        } else {
            effectiveSizeResolver = sizeResolver;
        }

        l7.f_2 scale = this.scale;
        // Scale falls back from the explicit value to defaultScale, then to FIT.
        if (scale == null) {
            scale = this.defaultScale;
            if (scale == null) {
                l7.i_2 viewSizeResolver = sizeResolver instanceof l7.i_2 ? (l7.i_2) sizeResolver : null;
                if (viewSizeResolver != null) {
                    throw null;
                }
                scale = l7.f_2.FIT;
            }
        }

        r_2 colorOps = this.parameters;
        Parameters parameters = null;
        if (colorOps != null) {
            parameters = new Parameters(n6.r_2.W(colorOps.a));
        }

        Parameters effectiveParameters = parameters != null ? parameters : Parameters.empty;

        // Records only the explicit values, possibly null, not the resolved ones. The copying
        // constructor reads these back, so a rebuilt request re-derives its fallbacks instead of
        // freezing them.
        RequestOptions options = new RequestOptions(sizeResolver, this.scale, this.precision);

        return new LoginMode(
                context,
                data,
                target,
                bitmapConfig,
                effectivePrecision,
                this.transformations,
                eventListener,
                headers,
                effectiveIdFactory,
                this.allowConversion,
                allowHardware,
                false,
                this.allowMemoryCache,
                memoryCachePolicy,
                diskCachePolicy,
                networkCachePolicy,
                interceptorDispatcher,
                fetchDispatcher,
                decoderDispatcher,
                transformationDispatcher,
                lifecycle,
                effectiveSizeResolver,
                scale,
                effectiveParameters,
                options,
                this.defaults
        );
    }

    /**
     * Explicit precision, size resolver and scale come back from the RequestOptions; headers, tags
     * and parameters are turned back into editable forms through h(), e0_2.a0 and a new r_2.
     */
    public ImageRequest(LoginMode loginMode, Context context) {
        this.context = context;
        this.defaults = loginMode.defaults;
        this.data = loginMode.data;
        this.target = loginMode.target;
        RequestOptions options = loginMode.options;
        this.precision = options.precision;
        this.transformations = loginMode.transformations;
        this.headers = loginMode.headers.h();
        this.tags = e0_2.a0(loginMode.idFactory.values);
        this.allowConversion = loginMode.allowConversion;
        this.allowMemoryCache = loginMode.allowMemoryCache;
        Parameters parameters = loginMode.parameters;
        r_2 ops = new r_2(parameters);
        this.parameters = ops;
        this.sizeResolver = options.sizeResolver;
        this.scale = options.scale;
        // Identity comparison: the lifecycle and default resolver and scale are reused only for
        // the very same Context object. Any other context clears them, so build derives them again
        // from the new one.
        if (loginMode.context == context) {
            this.lifecycle = loginMode.lifecycle;
            this.defaultSizeResolver = loginMode.defaultSizeResolver;
            this.defaultScale = loginMode.defaultScale;
        } else {
            this.lifecycle = null;
            this.defaultSizeResolver = null;
            this.defaultScale = null;
        }
    }
}
