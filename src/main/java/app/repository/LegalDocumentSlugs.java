/*
 * Exposes five fixed legal-document slug strings as one static Set, built once by
 * SetUtils.setOfArray.
 */
package app.repository;

import app.collections.SetUtils;

import java.util.Set;

public abstract class LegalDocumentSlugs {
    public static final Set SLUGS = SetUtils.setOfArray(new String[]{"contract-utilisation", "service-contract", "payment-security",
            "privacy-policy", "terms-of-use"});
}
