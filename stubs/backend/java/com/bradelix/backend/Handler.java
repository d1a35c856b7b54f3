package com.bradelix.backend;

/**
 * Stand-in for the app's backend: one endpoint of the {@link BackendServer}.
 */
public interface Handler {

    /** Answers the request with the whole response body (usually {@link BackendServer#ok} or {@link BackendServer#err}). */
    String handle(Req r) throws Exception;
}
