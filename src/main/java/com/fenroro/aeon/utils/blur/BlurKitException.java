/*
 * Checked exception that carries only a message, with no wrapped cause.
 */
package com.fenroro.aeon.utils.blur;

public class BlurKitException extends Exception {

    public BlurKitException(String message) {
        super(message);
    }
}
