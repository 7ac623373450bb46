package app.buying

import app.dtc.PidType
import app.obd.coroutines.ScanViewModel

/** Coche ou décoche [pid] dans la sélection en direct, plafonnée au nombre de paramètres de l'adaptateur (ActionDispatcher 16). */
fun togglePidSelection(viewModel: ScanViewModel, pid: PidType) = ActionDispatcher(16, viewModel, pid).invoke()
