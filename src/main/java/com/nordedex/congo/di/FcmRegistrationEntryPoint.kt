/*
 * A Hilt entry point on the application-level component. It lets code that Hilt does not inject,
 * such as the messaging service and the application, fetch four bindings from the graph.
 */
package com.nordedex.congo.di

import app.cache.resume.CloudFunctionsClient
import app.repository.FcmRegistrar
import app.repository.InterventionReportRepository
import app.storage.PendingCodeStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Accès aux objets du graphe depuis le service de messagerie et l'application. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FcmRegistrationEntryPoint {
    /**
     * Hilt picks each binding by the return type, not by the method name.
     */
    fun fcmRegistrationRepository(): FcmRegistrar
    fun pushBridgeClient(): CloudFunctionsClient
    fun interventionReportRepository(): InterventionReportRepository
    fun pendingActivationCodeStore(): PendingCodeStore
}
