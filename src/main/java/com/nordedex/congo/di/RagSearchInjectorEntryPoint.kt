package com.nordedex.congo.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Point d'entrée de la recherche documentaire ; aucun appelant n'en lit de membre. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RagSearchInjectorEntryPoint
