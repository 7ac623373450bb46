/*
 * Runs per-activity setup when a ComponentActivity's context becomes available, choosing the work
 * by id. Id 0 injects MainActivity, 1 hooks up MainActivity's AppCompat delegate, and any other id
 * injects AuthDeepLinkActivity with an AuthRepository. The activity cast in each branch throws
 * ClassCastException if the id does not match the activity's real type.
 */
package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

import app.onboarding.AuthDeepLinkEntryPoint;
import app.repository.AuthRepository;

import com.nordedex.congo.MainActivity;
import com.nordedex.congo.presentation.auth.AuthDeepLinkActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class ActivityInjector implements OnContextAvailableListener {
    public final int id;
    public final ComponentActivity activity;

    public ActivityInjector(ComponentActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (id) {
            case 0:
                {
                    MainActivity mainActivity = (MainActivity) this.activity;
                    // The injected flag makes this injection run only once per activity instance,
                    // even if the listener fires again.
                    if (!mainActivity.injected) {
                        mainActivity.injected = true;
                        MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) mainActivity.generatedComponent();
                        UnsafeCasts.unsafeCast(mainActivity);
                    }
                    return;
                }
            case 1:
                {
                    // Sets up the AppCompat delegate once the context is available
                    MainActivity mainActivity = (MainActivity) this.activity;
                    AppCompatDelegate delegate = mainActivity.getDelegate();
                    delegate.installViewFactory();
                    // consumeRestoredStateForKey returns the saved bundle under the appcompat key
                    // and removes it from the registry, so the result is null on a fresh start and
                    // on any later call.
                    delegate.onCreate(mainActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                    return;
                }
            default:
                {
                    AuthDeepLinkActivity authActivity = (AuthDeepLinkActivity) this.activity;
                    // Same once-only guard as the MainActivity branch.
                    if (!authActivity.injected) {
                        authActivity.injected = true;
                        // The entry point is cast to ActivityComponentImpl to reach the
                        // authRepositoryProvider held by its singleton component.
                        AuthDeepLinkEntryPoint entryPoint = (AuthDeepLinkEntryPoint) authActivity.generatedComponent();
                        ((AuthDeepLinkActivity) UnsafeCasts.unsafeCast(authActivity)).hiltInjector =
                                (AuthRepository) ((ActivityComponentImpl) entryPoint).singletonImpl.authRepositoryProvider.get();
                    }
                    return;
                }
        }
    }
}
