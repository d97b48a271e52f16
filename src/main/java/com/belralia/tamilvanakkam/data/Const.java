/*
 * Holds a file-select request code of 0 and the external storage read and write permissions
 * together in one array.
 */
package com.belralia.tamilvanakkam.data;

import android.Manifest;

public class Const {
    public static final int FILE_SELECT_CODE = 0;

    public static String[] ALL_REQUIRED_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}
