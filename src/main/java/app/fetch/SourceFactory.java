/*
 * Builds a SourceProcessor from a source id and two collaborators passed per call.
 */
package app.fetch;

import d8.m_2;

import coil.ImageLoader;

public interface SourceFactory {
    SourceProcessor create(Object sourceId, m_2 httpClient, ImageLoader sourceLookup);
}
