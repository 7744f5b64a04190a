/*
 * Runs each test class under Robolectric, with a class loader setup that leaves this runner and
 * the stub.backend package to the normal loader. The static backend started here is therefore a
 * single object, whatever sandbox reads it.
 */
package com.fenroro.aeon;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.backend.MemberBackend;

/**
 * Starts one backend stand-in before any app is created, points the app at it, and shares it with
 * every sandbox.
 */
public class AppRunner extends RobolectricTestRunner {
    public static final MemberBackend backend;

    static {
        try {
            backend = MemberBackend.start(0);
        } catch (Exception e) {
            // A static initializer cannot throw a checked exception, so a failed start is rethrown
            // unchecked; the runner class then fails to load and no test runs.
            throw new IllegalStateException(e);
        }
        // Set in the static block so the property exists before any app class reads the host.
        System.setProperty("backend.host", backend.url());
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes that are not acquired are neither instrumented nor reloaded per sandbox, so
        // their static fields stay shared.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppRunner.class).doNotAcquirePackage("stub.backend").build();
    }
}
