/*
 * Empty marker interface installed in the activity component; ActivityInjector casts
 * MainActivity's generated component to it during injection.
 */
package app.di;

import com.nordedex.congo.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = MainActivity.class)
public interface MainActivityEntryPoint {
}
