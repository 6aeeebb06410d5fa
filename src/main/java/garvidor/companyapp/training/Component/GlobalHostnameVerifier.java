/*
 * Implements the standard TLS HostnameVerifier by passing each hostname and session, unchanged, to
 * Global.verifyHostname and returning its boolean verdict.
 */
package garvidor.companyapp.training.Component;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class GlobalHostnameVerifier implements HostnameVerifier {







@Override public final boolean verify(String hostname, SSLSession session) {






















return Global.verifyHostname(hostname,session);























}


























}
