package app.fetch;

import d8.m_2;

import app.render.q_2;

/**
 * Builds a SourceProcessor for one source id from the HTTP client and the lookup.
 */
public interface SourceFactory {
    SourceProcessor create(Object sourceId, m_2 httpClient, q_2 sourceLookup);
}
