/*
 * Encodes a picked image's raw bytes as Base64 text by passing them to PayloadEncoder.
 */
package com.mivanix.tickets.helper;

import android.content.Context;

import com.mivanix.tickets.encoding.PayloadEncoder;

public class ImageEncoder {
    public static String encode(Context context, byte[] image) {
        return PayloadEncoder.encode(image);
    }
}
