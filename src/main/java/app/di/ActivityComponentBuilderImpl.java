/*
 * Collects one activity, then builds an ActivityComponentImpl from the singleton and retained
 * components given at construction. The activity is only checked at build time and is never handed
 * to the component.
 */
package app.di;

import android.app.Activity;

import app.ui5.DiagnosticUiHelpers;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component of one activity, bound to the singleton and retained components.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    public final AppComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Calling getClass() on a null reference throws NullPointerException, so a null activity
        // fails here, before anything is stored.
        activity.getClass();
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        // The stored activity is only passed to requireSet; the component below gets only the two
        // parent components.
        DiagnosticUiHelpers.requireSet(activity, Activity.class);
        return new ActivityComponentImpl(singletonImpl, activityRetainedImpl);
    }
}
