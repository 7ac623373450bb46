/*
 * Implements the fragment component. It delegates view-model factory lookup to its activity
 * component and hands out view builders that have no view attached.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {

    public final ActivityComponentImpl activityComponent;

    /**
     * Only the activity component is stored; the app and retained components passed in are not
     * kept.
     */
    public FragmentComponentImpl(
            final AppComponentImpl appComponentImpl,
            final ActivityRetainedComponentImpl activityRetainedComponentImpl,
            final ActivityComponentImpl activityComponentImpl
    ) {
        this.activityComponent = activityComponentImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Because of this delegation, a fragment is served the same view-model key set as its
        // activity.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
