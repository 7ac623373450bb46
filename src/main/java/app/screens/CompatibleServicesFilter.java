/*
 * Narrows a service result to the services that fit an optional category and a model name, as a
 * four-argument suspend function that never suspends. invoke stores the three inputs in a fresh
 * instance and runs invokeSuspend at once. A success result keeps only the services whose category
 * matches, ignoring case, and that report compatibility with the model. If none remain, the empty
 * marker is returned instead of an empty success. Any other result kind is passed through
 * unchanged.
 */
package app.screens;

import com.nordedex.congo.data.model.FieldServiceModel;

import java.util.ArrayList;

import app.diagnostic.ui.DiagnosticHelpers;

import app.repository.FieldServiceEmpty;
import app.repository.ServiceResult;
import app.repository.SuccessResult;

import kotlin.jvm.functions.Function4;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CompatibleServicesFilter extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public ServiceResult services;
    public String category;
    public String modelName;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // A new instance per call keeps separate invocations from sharing the three input fields;
        // the fourth argument is the continuation.
        CompatibleServicesFilter compatibleServicesFilter = new CompatibleServicesFilter(4, (Continuation) obj4);
        compatibleServicesFilter.services = (ServiceResult) obj;
        compatibleServicesFilter.category = (String) obj2;
        compatibleServicesFilter.modelName = (String) obj3;
        return compatibleServicesFilter.invokeSuspend(Unit.INSTANCE);
    }

    public CompatibleServicesFilter(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        DiagnosticHelpers.throwIfFailed(obj);
        ServiceResult serviceResult = this.services;
        String category = this.category;
        String modelName = this.modelName;
        if (serviceResult instanceof SuccessResult) {
            ArrayList allServices = ((SuccessResult) serviceResult).services;
            ArrayList matching = new ArrayList();
            int size = allServices.size();
            int index = 0;
            // The loop walks the list by index up to the size read beforehand, so matches keep
            // their original order.
            while (index < size) {
                Object next = allServices.get(index);
                index++;
                FieldServiceModel fieldServiceModel = (FieldServiceModel) next;
                // A missing category accepts every service
                boolean categoryMatches = category == null || StringsKt.equals(fieldServiceModel.getCategory(), category, true);
                // Compatibility is computed for every service, whatever the category test gave.
                boolean isCompatible = fieldServiceModel.isCompatibleWith(modelName);
                if (categoryMatches && isCompatible) {
                    matching.add(next);
                }
            }
            // With no matches the result is the empty marker, whether or not the input list had
            // services; for example, 5 services with 0 matches gives the empty marker.
            if (matching.isEmpty() && !allServices.isEmpty() || matching.isEmpty()) {
                return FieldServiceEmpty.INSTANCE;
            }
            // Only a non-empty match list is wrapped in a new success result; the input list
            // itself is not modified.
            serviceResult = new SuccessResult(matching);
        }
        return serviceResult;
    }
}
