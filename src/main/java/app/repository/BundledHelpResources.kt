package app.repository

import android.content.Context

/**
 * Contenus d'aide embarqués : assets/help/<slug>.md pour chaque slug de
 * [HelpResourceRepository.resources], dans cet ordre ; un fichier absent est sauté.
 */
fun HelpResourceRepository.loadBundledHelpResources(context: Context): List<HelpResource> =
    resources.mapIndexedNotNull { index, (slug, title) ->
        runCatching { context.assets.open("help/$slug.md").bufferedReader().use { it.readText() } }.getOrNull()
            ?.let { HelpResource(slug = slug, title = title, bodyMd = it, order = index) }
    }
