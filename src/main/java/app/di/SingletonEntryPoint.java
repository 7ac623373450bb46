package app.di;

import com.nordedex.congo.NordeDexApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Application-scoped Hilt entry point.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NordeDexApplication.class
)
@GeneratedEntryPoint
public interface SingletonEntryPoint {
}
