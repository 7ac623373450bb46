package app.di;

import androidx.fragment.app.Fragment;

import app.ui5.DiagnosticUiHelpers;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component of one fragment; the three enclosing components are set by the
 * activity component before use.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

    public AppComponentImpl singletonImpl;

    public ActivityRetainedComponentImpl activityRetainedImpl;

    public ActivityComponentImpl activityCImpl;

    public Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        fragment.getClass();
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        DiagnosticUiHelpers.requireSet(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, activityCImpl);
    }
}
