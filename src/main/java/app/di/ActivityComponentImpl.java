package app.di;

import app.result.ReminderDialogState;

import collect.FrozenMap;

import common.ArgumentChecks;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import maps.MapBuilder;

import provision.LazyKeyMap;

public final class ActivityComponentImpl extends ActivityComponentBase {

    public final AppComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Self-reference handed to child builders alongside the outer components.
     */
    public final ActivityComponentImpl activityCImpl = this;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl,
                                 ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonImpl = appComponentImpl;
        this.activityRetainedImpl = activityRetainedComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder is a ReminderDialogState, filled with all three enclosing
        // components before use.
        ReminderDialogState builder = new ReminderDialogState();
        builder.singletonImpl = singletonImpl;
        builder.activityRetainedImpl = activityRetainedImpl;
        builder.activityCImpl = activityCImpl;
        return builder;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call gets a fresh view model component builder bound to the same outer components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(),
                new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public Map getViewModelKeys() {
        // 44 is the number of entries put below; keep it in step when keys change.
        ArgumentChecks.checkNonNegative(44, "expectedSize");
        MapBuilder builder = new MapBuilder(44);
        // Values only mark presence; the keys are what matters.
        Boolean present = Boolean.TRUE;
        builder.put("ga.r0", present);
        builder.put("e9.h0", present);
        builder.put("c9.y", present);
        builder.put("d9.h", present);
        builder.put("g9.j0", present);
        builder.put("h9.t", present);
        builder.put("i9.e", present);
        builder.put("f9.n", present);
        builder.put("aa.s0", present);
        builder.put("aa.l1", present);
        builder.put("ca.h", present);
        builder.put("n9.h", present);
        builder.put("n9.m", present);
        builder.put("o9.k", present);
        builder.put("p9.q", present);
        builder.put("ga.m1", present);
        builder.put("s9.l", present);
        builder.put("t9.i", present);
        builder.put("q9.b", present);
        builder.put("u9.o0", present);
        builder.put("l9.g", present);
        builder.put("ea.l", present);
        builder.put("ba.l", present);
        builder.put("w9.q", present);
        builder.put("x9.x", present);
        builder.put("y9.k", present);
        builder.put("j9.q", present);
        builder.put("j9.z", present);
        builder.put("z9.u", present);
        builder.put("j9.k0", present);
        builder.put("z9.y", present);
        builder.put("w9.x", present);
        builder.put("aa.z3", present);
        builder.put("ba.z", present);
        builder.put("ba.s0", present);
        builder.put("g9.i2", present);
        builder.put("ea.z", present);
        builder.put("l9.i", present);
        builder.put("fa.g", present);
        builder.put("ga.a2", present);
        builder.put("r9.n0", present);
        builder.put("da.q", present);
        builder.put("ga.m2", present);
        builder.put("ha.m", present);
        // A new map is built on every call.
        FrozenMap keys = builder.build();
        return new LazyKeyMap(keys);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
