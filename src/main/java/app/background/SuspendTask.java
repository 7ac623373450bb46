/*
 * Runs one of eleven short coroutine bodies, picked by caseId, against the receiver stored at
 * construction. create copies the task with the same caseId and receiver for a new continuation,
 * invoke makes such a copy and runs its invokeSuspend at once with Unit, and invokeSuspend
 * switches on caseId to cast receiver and do the work. No body passes its continuation on, so each
 * finishes within invokeSuspend. The caseId and receiver type must agree, or a cast in create or
 * invokeSuspend throws ClassCastException.
 */
package app.background;

import androidx.lifecycle.ViewModelKt;

import app.ui.DtcClearViewModel;
import app.onboarding.AuthViewModel;
import app.onboarding.TimestampSaver;
import app.vehicle2.VehiclesViewModel;
import app.funnel.FunnelTracker;
import app.certification.ReportViewModel;
import app.certification.LoadCertifsSuspend;
import app.home.HomeViewModel;
import app.home.HomeLoader;
import app.vehicle.ViewModelCoroutine;
import app.nav.NavMapLambda;
import app.profile.ProfileViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import mi.d0_2;
import mi.q1;

import pi.x0_2;

import r5.b0_2;

public final class SuspendTask extends SuspendLambda implements Function2 {
    /**
     * Selects the body; create, invoke and invokeSuspend all switch on it, and any value outside 0
     * to 9 is handled as 10.
     */
    public final int caseId;
    /**
     * Argument the chosen body works on; its expected type is the one cast to in the matching case
     * of create.
     */
    public final Object receiver;

    public SuspendTask(int i, Object p1, Continuation p2) {
        super(2, p2);
        this.caseId = i;
        this.receiver = p1;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        switch (this.caseId) {
            case 0:
                return new SuspendTask(0, (Callable) this.receiver, p2);
            case 1:
                return new SuspendTask(1, (DtcClearViewModel) this.receiver, p2);
            case 2:
                return new SuspendTask(2, (d7.d_2) this.receiver, p2);
            case 3:
                return new SuspendTask(3, (AuthViewModel) this.receiver, p2);
            case 4:
                return new SuspendTask(4, (VehiclesViewModel) this.receiver, p2);
            case 5:
                return new SuspendTask(5, (ReportViewModel) this.receiver, p2);
            case 6:
                return new SuspendTask(6, (HomeViewModel) this.receiver, p2);
            case 7:
                return new SuspendTask(7, (r7.d_2) this.receiver, p2);
            case 8:
                return new SuspendTask(8, (q1) this.receiver, p2);
            case 9:
                return new SuspendTask(9, (b0_2) this.receiver, p2);
            default:
                return new SuspendTask(10, (ProfileViewModel) this.receiver, p2);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseId) {
            case 0:
                return ((SuspendTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                Object task = create((CoroutineScope) p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                ((SuspendTask) task).invokeSuspend(unit);
                return unit;
            case 2:
                return ((SuspendTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                Object task2 = create((CoroutineScope) p1, (Continuation) p2);
                Unit unit2 = Unit.INSTANCE;
                ((SuspendTask) task2).invokeSuspend(unit2);
                return unit2;
            case 4:
                Object task3 = create((CoroutineScope) p1, (Continuation) p2);
                Unit unit3 = Unit.INSTANCE;
                ((SuspendTask) task3).invokeSuspend(unit3);
                return unit3;
            case 5:
                Object task4 = create((CoroutineScope) p1, (Continuation) p2);
                Unit unit4 = Unit.INSTANCE;
                ((SuspendTask) task4).invokeSuspend(unit4);
                return unit4;
            case 6:
                Object task5 = create((CoroutineScope) p1, (Continuation) p2);
                Unit unit5 = Unit.INSTANCE;
                ((SuspendTask) task5).invokeSuspend(unit5);
                return unit5;
            case 7:
                return ((SuspendTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                // Case 8 is the only one expecting a FlowCollector as p1 rather than a
                // CoroutineScope; a non-null value of another type fails the cast.
                Object task6 = create((FlowCollector) p1, (Continuation) p2);
                Unit unit6 = Unit.INSTANCE;
                ((SuspendTask) task6).invokeSuspend(unit6);
                return unit6;
            case 9:
                Object task7 = create((CoroutineScope) p1, (Continuation) p2);
                Unit unit7 = Unit.INSTANCE;
                ((SuspendTask) task7).invokeSuspend(unit7);
                return unit7;
            default:
                Object task8 = create((CoroutineScope) p1, (Continuation) p2);
                Unit unit8 = Unit.INSTANCE;
                ((SuspendTask) task8).invokeSuspend(unit8);
                return unit8;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every body first calls throwOnFailure, so a failed incoming result is thrown before any
        // work; the catch below routes that and any other Throwable through rethrow.
        try {
            switch (this.caseId) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    // The Callable's value becomes the coroutine's result, and its checked
                    // exceptions leave unchanged through rethrow.
                    return ((Callable) this.receiver).call();
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    DtcClearViewModel viewModel = (DtcClearViewModel) this.receiver;
                    // Passes a ViewModelCoroutine built with 6, together with the view model's
                    // scope, to d0_2.w, and the body ends once that call returns.
                    d0_2.w(ViewModelKt.getViewModelScope(viewModel), null, null, new ViewModelCoroutine(6, viewModel, null), 3);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    d7.d_2 cache = (d7.d_2) this.receiver;
                    // Holds the cache's own monitor for the whole body; work happens only when A
                    // is true and B is false.
                    synchronized (cache) {
                        if (!cache.A || cache.B) {
                            return Unit.INSTANCE;
                        }
                        // K() and R() may throw IOException without declaring it
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // An IOException here only sets C, so the threshold step below still
                            // runs.
                            cache.K();
                        } catch (IOException e) {
                            cache.C = true;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // The second step runs only once r has reached 2000: 1999 skips it,
                            // 2000 runs it. An IOException there sets D and replaces x with the
                            // value from f0.h_2.m.
                            if (cache.r >= 2000) {
                                com.nordedex.congo.R();
                            }
                        } catch (IOException e) {
                            cache.D = true;
                            cache.x = f0.h_2.m(new jj.f_2());
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    AuthViewModel viewModel = (AuthViewModel) this.receiver;
                    // The "login_shown" event is logged first, whether or not a stored value
                    // exists.
                    FunnelTracker.logEvent(viewModel.analytics, "login_shown");
                    String value = viewModel.storage.readValue();
                    // TimestampSaver starts for any non-null stored value; an empty string still
                    // starts it.
                    if (value != null) {
                        d0_2.w(ViewModelKt.getViewModelScope(viewModel), null, null, new TimestampSaver(viewModel, value, null, 0), 3);
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    // Vehicles load only when a user is signed in and has a non-null uid;
                    // otherwise the body does nothing.
                    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    if (currentUser != null) {
                        String uid = currentUser.getUid();
                        if (uid != null) {
                            ((VehiclesViewModel) this.receiver).load(uid);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultKt.throwOnFailure(result);
                    ReportViewModel viewModel = (ReportViewModel) this.receiver;
                    // Like case 1, this only hands new work to d0_2.w with the view model's scope.
                    d0_2.w(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadCertifsSuspend(viewModel, null), 3);
                    return Unit.INSTANCE;
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    HomeViewModel viewModel = (HomeViewModel) this.receiver;
                    x0_2 cardState = viewModel.firstActionCardState;
                    // The first action card state comes from the "show_first_action_card"
                    // preference, false when unset, and is passed to cardState.o before initialize
                    // runs.
                    Boolean showCard = viewModel.preferences.sharedPreferences.getBoolean("show_first_action_card", false);
                    cardState.o(null, showCard);
                    viewModel.initialize();
                    String value = viewModel.storage.readValue();
                    // A null stored value becomes "" so the blank check covers null, empty and
                    // whitespace alike: "  " starts no HomeLoader, "v1" starts one.
                    if (value == null) {
                        value = "";
                    }
                    if (!StringsKt.isBlank(value)) {
                        d0_2.w(ViewModelKt.getViewModelScope(viewModel), null, null, new HomeLoader(viewModel, value, null, 2), 3);
                    }
                    // refresh and select run whether or not a loader started; select receives the
                    // selection flow's current value cast to String.
                    viewModel.refresh();
                    viewModel.select((String) viewModel.selection.flow.getValue());
                    return Unit.INSTANCE;
                }
                case 7: {
                    ResultKt.throwOnFailure(result);
                    r7.d_2 cache = (r7.d_2) this.receiver;
                    // Same steps as case 2, but locking cache.p instead of the cache itself, with
                    // B and C as the guard, D set when K fails, and E and y updated when the 2000
                    // threshold step fails.
                    synchronized (cache.p) {
                        if (!cache.B || cache.C) {
                            return Unit.INSTANCE;
                        }
                        // K() and R() may throw IOException without declaring it
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            cache.K();
                        } catch (IOException e) {
                            cache.D = true;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            if (cache.x >= 2000) {
                                com.nordedex.congo.R();
                            }
                        } catch (IOException e) {
                            cache.E = true;
                            cache.y = f0.h_2.m(new jj.f_2());
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ResultKt.throwOnFailure(result);
                    ((q1) this.receiver).start();
                    return Unit.INSTANCE;
                }
                case 9: {
                    ResultKt.throwOnFailure(result);
                    ((b0_2) this.receiver).k("profile", new NavMapLambda(4));
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    ((ProfileViewModel) this.receiver).load();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            // The original Throwable is thrown as is, not wrapped, so callers see the same
            // exception type the body raised.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast compiles to nothing that can fail, and callers infer T as
        // an unchecked type; the RuntimeException return type only lets callers write throw
        // rethrow(...), as the method never returns normally.
        throw (T) thrown;
    }
}
