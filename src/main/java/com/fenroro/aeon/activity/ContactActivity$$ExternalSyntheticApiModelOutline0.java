/*
 * Empty final class holding no fields or methods.
 */
package com.fenroro.aeon.activity;

public final class ContactActivity$$ExternalSyntheticApiModelOutline0 {
}
