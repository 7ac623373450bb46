/*
 * Runs one of four coroutine bodies against an ObdScanViewModel. Variant 0 collects the dongle
 * protocol flow and logs its failure. Variant 1 disconnects and then resets the device state to
 * ScanSuccessState. Variant 2 collects the connection state. Variant 3 collects a BLE scan flow
 * and records its failure through appendLog. Each body is a small state machine in which label
 * marks the suspension point, so a resume continues after the call that suspended.
 */
package app.ui

import android.util.Log
import app.tasks.AppCoroutineTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda working on an [ObdScanViewModel]; [variant] selects which of its four bodies runs.
 */
class ScanCollectorLambda(
    val viewModel: ObdScanViewModel,
    completion: Continuation<*>?,
    val variant: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Label 0 means not started and 1 means suspended in the first call. Label 2 is used only by
     * variant 3, while it logs a failure. Any other value makes a resume throw
     * IllegalStateException.
     */
    var label = 0

    /**
     * The scope value is ignored. The new instance keeps viewModel and variant, is bound to the
     * given completion, and starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> return ScanCollectorLambda(viewModel, completion, 0)
            1 -> return ScanCollectorLambda(viewModel, completion, 1)
            2 -> return ScanCollectorLambda(viewModel, completion, 2)
            else -> return ScanCollectorLambda(viewModel, completion, 3)
        }
    }

    /**
     * Each branch runs a fresh instance from create, so every start begins at label 0 rather than
     * reusing this instance's state.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        when (variant) {
            0 -> return (create(scope, completion) as ScanCollectorLambda).invokeSuspend(Result.success(Unit))
            1 -> return (create(scope, completion) as ScanCollectorLambda).invokeSuspend(Result.success(Unit))
            2 -> {
                // This collection never completes normally.
                (create(scope, completion) as ScanCollectorLambda).invokeSuspend(Result.success(Unit))
                // The first step's return value is discarded, and the caller is always told that
                // the coroutine suspended.
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> return (create(scope, completion) as ScanCollectorLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                // Resuming at label 1 means the protocol collect failed or returned. A failure is
                // logged with its cause; a return is treated as impossible, and the thrown exception
                // is caught so it gets logged like any other collect failure.
                val e: Throwable = if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                        throw KotlinNothingValueException()
                    } catch (e1: Exception) {
                        e1
                    }
                } else {
                    try {
                        val collector = ScanFlowCollector(viewModel, 0)
                        // Label is set before collect, so that a resume, whether with a value or a
                        // failure, lands in the label 1 branch above.
                        label = 1
                        viewModel.loadDongleInfo.protocolFlow.collect(collector, this)
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    } catch (e1: Exception) {
                        e1
                    }
                }
                // Reached for an exception thrown either synchronously by collect or on a resume.
                // The body then returns Unit, so the coroutine ends normally instead of
                // rethrowing. Only Exception is caught, so an Error still propagates.
                Log.e(
                    "ScanVM",
                    "ScanViewModel protocol collect failed: " + e.message,
                    e
                )
                return Unit
            }
            1 -> {
                 if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    // The return value of disconnect is not checked for suspension, so on a first
                    // run the reset below follows in the same call.
                    label = 1
                    viewModel.loadDongleInfo.disconnect()
                }
                // Runs both on a first pass and on a resume at label 1. The pending device and the
                // device fields are cleared before the status is set.
                viewModel.pendingDeviceState.value = null
                viewModel.clearDeviceFields()
                viewModel.connectionStatusState.value = ScanSuccessState
                return Unit
            }
            2 -> {
                 if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On a resume, a failure is rethrown to the caller. A normal return is treated
                    // as impossible.
                    result.getOrThrow()
                    throw KotlinNothingValueException()
                }
                val scanCollector = ScanFlowCollector(viewModel, 1)
                label = 1
                viewModel.loadDongleInfo.connectionState.collect(scanCollector, this)
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> {
                // A resume at label 1 completes with Unit when the scan collect finished, and logs
                // its failure otherwise; a resume at label 2 (failure logged) completes with Unit.
                val e2: Throwable = if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        return Unit
                    }
                    try {
                        result.getOrThrow()
                        return Unit
                    } catch (e1: Exception) {
                        e1
                    }
                } else {
                    try {
                        // The flow is built from an AppCoroutineTask with code 5 on
                        // loadDongleInfo, wrapped by two pi.o0_2 helpers. Any exception thrown
                        // while building it is caught and logged below.
                        val scanFlow2 = pi.o0_2.k(
                            pi.o0_2.g(
                                AppCoroutineTask(5, viewModel.loadDongleInfo, null)
                            )
                        )
                        val collector2 = ScanFlowCollector(viewModel, 2)
                        label = 1
                        // The return value of collect is checked here, so a collect that finishes
                        // without suspending completes with Unit directly.
                        if (scanFlow2.collect(collector2, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        return Unit
                    } catch (e1: Exception) {
                        e1
                    }
                }
                Log.w("ScanVM", "BLE scan ended: " + e2.message)
                val appendLog = viewModel.appendLog
                // If localizedMessage is null, a fixed fallback text is recorded instead.
                val msg = e2.localizedMessage ?: "Scan BLE interrompu"
                // Label 2 is set before logFailure, so a resume after the logging call returns
                // Unit through the label 2 branch.
                label = 2
                if (appendLog.logFailure(
                        "scan",
                        msg,
                        continuation = this
                    ) == CoroutineSingletons.COROUTINE_SUSPENDED
                ) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                return Unit
            }
        }
    }
}
