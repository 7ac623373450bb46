/*
 * Recognizer contract combining Closeable, ML Kit's optional-module API and u_2. close carries
 * OnLifecycleEvent for ON_DESTROY, so it runs when an observed lifecycle is destroyed.
 */
package app.ocr;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.n_2;
import androidx.lifecycle.u_2;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface Recognizer extends Closeable, u_2, OptionalModuleApi {
    @Override
    @OnLifecycleEvent(n_2.ON_DESTROY)
    void close();
}
