/*
 * Declares the abstract application-level component type. It combines Hilt's singleton component
 * with the app's singleton entry point, four feature entry points, the fragment context fix entry
 * point, and the builder entry points for activity-retained and service components. It has no
 * members, so every method a subclass must supply comes from these interfaces.
 */
package app.di;

import com.nordedex.congo.di.FcmRegistrationEntryPoint;
import com.nordedex.congo.di.FeatureIntroEntryPoint;
import com.nordedex.congo.di.RagSearchInjectorEntryPoint;
import com.nordedex.congo.di.VehicleDataServiceEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements
    SingletonEntryPoint,
    FcmRegistrationEntryPoint,
    FeatureIntroEntryPoint,
    RagSearchInjectorEntryPoint,
    VehicleDataServiceEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {
}
