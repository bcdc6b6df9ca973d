/*
 * Turns bytes into single-line Base64 text, because NO_WRAP stops Android inserting line breaks.
 */
package com.mivanix.tickets.encoding;

import android.util.Base64;

public class PayloadEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
