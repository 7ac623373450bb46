/*
 * Empty Hilt entry point installed in the activity component and linked to AuthDeepLinkActivity;
 * it declares no accessors of its own.
 */
package app.onboarding;

import com.nordedex.congo.presentation.auth.AuthDeepLinkActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AuthDeepLinkActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface AuthDeepLinkEntryPoint {
}
