// Stand-in for the Batch push/engagement SDK (com.batch.android): a small stand-in of its API
// written for this app (only what LandingActivity calls), not the SDK's code. No service is
// reached.
package com.batch.android;

import java.util.UUID;

/**
 * Entry point of the push/engagement service stand-in.
 */
public final class Batch {

    private Batch() {
    }

    /** The user of this installation. */
    public static final class User {

        private static String installationId;

        private User() {
        }

        /** A random id made on first use and kept for the life of the process. */
        public static synchronized String getInstallationID() {
            if (installationId == null) installationId = UUID.randomUUID().toString();
            return installationId;
        }
    }
}
