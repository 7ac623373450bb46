package app.screens;

import com.nordedex.congo.data.model.FieldServiceModel;

import java.util.ArrayList;

import app.diagnostic.ui.DiagnosticHelpers;

import repository.FieldServiceEmpty;
import app.repository.ServiceResult;
import app.repository.SuccessResult;

import functions.ContentFunction4;

import text.StringParsers;

import core.UnitValue;

import coroutines.Continuation2;

import intrinsics.SuspendMarker;

import continuations.SuspendBlock;

/**
 * Filters a service result by category and vehicle model. Results other than SuccessResult are
 * returned unchanged.
 */
public final class CompatibleServicesFilter extends SuspendBlock implements ContentFunction4 {
    public ServiceResult services;
    public String category;
    public String modelName;

    @Override // functions.ContentFunction4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each call gets a fresh instance, so the three captured arguments never mix between
        // calls.
        CompatibleServicesFilter compatibleServicesFilter = new CompatibleServicesFilter(4, (Continuation2) obj4);
        compatibleServicesFilter.services = (ServiceResult) obj;
        compatibleServicesFilter.category = (String) obj2;
        compatibleServicesFilter.modelName = (String) obj3;
        return compatibleServicesFilter.invokeSuspend(UnitValue.INSTANCE);
    }

    public CompatibleServicesFilter(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override // continuations.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        DiagnosticHelpers.throwIfFailed(obj);
        ServiceResult serviceResult = this.services;
        String category = this.category;
        String modelName = this.modelName;
        if (serviceResult instanceof SuccessResult) {
            ArrayList allServices = ((SuccessResult) serviceResult).services;
            // Matches keep the order of the source list.
            ArrayList matching = new ArrayList();
            int size = allServices.size();
            int index = 0;
            while (index < size) {
                Object next = allServices.get(index);
                index++;
                FieldServiceModel fieldServiceModel = (FieldServiceModel) next;
                // A missing category accepts every service
                boolean categoryMatches = category == null || StringParsers.matches(fieldServiceModel.getCategory(), category);
                boolean isCompatible = fieldServiceModel.isCompatibleWith(modelName);
                if (categoryMatches && isCompatible) {
                    matching.add(next);
                }
            }
            // Any empty match becomes FieldServiceEmpty, including when the input list was empty,
            // so an empty SuccessResult is never returned.
            if (matching.isEmpty() && !allServices.isEmpty() || matching.isEmpty()) {
                return FieldServiceEmpty.INSTANCE;
            }
            // A new SuccessResult wraps the matches, and the original list is left unchanged.
            serviceResult = new SuccessResult(matching);
        }
        return serviceResult;
    }
}
