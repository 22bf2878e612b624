/*
 * Holds PHOTO_VIEWER, a string key whose value equals its own name.
 */
package com.velsalin.cercanias.utils;

public class Constants {
    public static final String PHOTO_VIEWER = "PHOTO_VIEWER";
}
