/*
 * Navigation-destination body that looks up a ProfileViewModel from the nearest view-model store.
 * It then draws a full-size content card whose content uses that view model together with the
 * captured handler, state and navigator. Order matters: the owner is found first, then a factory
 * and creation extras are built from it, and only then is the view model obtained.
 */
package app.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;

import app.buying.NavRouteHandler;

import app.fallback.ViewModelOwners;

import app.profile.ProfileViewModel;

import app.transition.UiComposablesKt;

import app.ui.ComposeContent4;

import ads.ComposeScopes;

import app.buffer.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import navigation.AppNavigator;

public final class ViewModelScreenContent implements Function4 {
    public final NavRouteHandler onAction;
    public final State state;
    public final AppNavigator navigator;

    public ViewModelScreenContent(NavRouteHandler haptic, State sizes, AppNavigator scale) {
        this.onAction = haptic;
        this.state = sizes;
        this.navigator = scale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, (Number) obj4);
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope $this$composable, NavBackStackEntry entry, Composer composer, Number $changed) {
        ComposeHelpers.checkComposableArgs($changed, $this$composable, "$this$composable", entry, "it");
        composer.startReplaceableGroup(1890788296);
        // The owner comes from the composition local. When none is provided there is nowhere to
        // keep the view model, so the screen fails with IllegalStateException instead of drawing.
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        androidx.lifecycle.c1_2 factory = ViewModelOwners.createFactory(owner, composer);
        composer.startReplaceableGroup(1729797275);
        // Owners that offer default creation extras pass them on, and any other owner gets
        // CreationExtras.Empty.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // The class, owner, factory and extras are all passed, so the view model is created or
        // looked up against this owner. The result is cast to ProfileViewModel.
        ProfileViewModel viewModel = (ProfileViewModel) ComposeScopes.obtainViewModel(ProfileViewModel.class, owner, factory, extras, composer);
        FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
        // rememberComposableLambda keeps one lambda object across recompositions and updates it
        // with the new ComposeContent4, so ContentCard sees a stable content argument.
        UiComposablesKt.ContentCard(fillElement, ComposableLambdaKt.rememberComposableLambda(2144784818, true, new ComposeContent4(viewModel, this.onAction, this.state, this.navigator), composer, 54), composer, 54, 0);
    }
}
