/*
 * Pairs a Certificate with the CertificateValidator assigned to it. Both references are set once
 * in the constructor and are final.
 */
package app.service;

import cert.Certificate;

public final class CertificateHolder {

    public final Certificate certificate;
    public final CertificateValidator handler;

    public CertificateHolder(Certificate certificate, CertificateValidator handler) {
        this.certificate = certificate;
        this.handler = handler;
    }
}
