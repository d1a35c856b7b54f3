package com.bradelix.backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.IOException;

/**
 * Part of the backend stand-in: before the first test, points the JVM's trust store at the stand-in's certificate,
 * so that every TLS client the app builds during the run (its HTTP singletons included) trusts the stand-in.
 * Registered as a surefire listener in the pom.
 */
public class TrustStoreListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws IOException {
        BackendServer.trust();
    }
}
