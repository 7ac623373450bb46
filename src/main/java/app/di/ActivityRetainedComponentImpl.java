/*
 * Implements the activity-retained component. It keeps the app component, builds activity
 * components from that component and itself, and exposes the retained lifecycle through a provider
 * set up once in the constructor.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;


public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final AppComponentImpl singletonImpl;

    /**
     * Wraps an ActivityRetainedLifecycleProvider. Every getActivityRetainedLifecycle call goes
     * through this provider and casts its result.
     */
    public final app.inject.InjectProvider lifecycleProvider;

    public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    public ActivityRetainedComponentImpl(AppComponentImpl singleton) {
        this.singletonImpl = singleton;
        this.lifecycleProvider = app.inject.NonNullProvider.wrap(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(singletonImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
