package com.nordedex.congo.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Point d'entrée des présentations de fonctionnalités ; aucun appelant n'en lit de membre. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeatureIntroEntryPoint
