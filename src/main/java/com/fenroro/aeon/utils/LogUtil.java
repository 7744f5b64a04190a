/*
 * Static log-level methods, each taking one message; their bodies are empty, so a call has no
 * effect.
 */
package com.fenroro.aeon.utils;

public class LogUtil {
    public static void d(String msg) {
    }

    public static void e(String msg) {
    }

    public static void i(String msg) {
    }

    public static void v(String msg) {
    }

    public static void w(String msg) {
    }

}
