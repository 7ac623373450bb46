package app.util

/** Exécuteur des rappels d'une liste de surfaces. */
typealias ExecutorHandle = java.util.concurrent.Executor

/** Exécuteur planifié du délai d'attente d'une liste de surfaces. */
typealias ScheduledExecutorHandle = java.util.concurrent.ScheduledExecutorService
