/*
 * Collects a saved-state handle and a view-model lifecycle, then builds the view-model component
 * from the app and retained components plus the saved state. Both setters must be called before
 * build().
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.ui5.DiagnosticUiHelpers;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

    public final AppComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public SavedStateHandle savedState;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(AppComponentImpl app, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = app;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(
            final SavedStateHandle savedStateHandle
    ) {
        // getClass() fails fast with NullPointerException on null, so a null handle is never
        // stored.
        savedStateHandle.getClass();
        this.savedState = savedStateHandle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(
            final ViewModelLifecycle viewModelLifecycle
    ) {
        // Uses the same getClass() null check as savedStateHandle.
        viewModelLifecycle.getClass();
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        DiagnosticUiHelpers.requireSet(savedState, SavedStateHandle.class);
        DiagnosticUiHelpers.requireSet(viewModelLifecycle, ViewModelLifecycle.class);
        // Of the two values set, only the saved-state handle is passed on to ViewModelComponent2.
        return new ViewModelComponent2(singletonImpl, activityRetainedImpl, savedState);
    }
}
