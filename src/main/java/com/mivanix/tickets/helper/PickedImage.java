/*
 * Pairs an image id with its bytes; getBytes hands back the same array the constructor received.
 */
package com.mivanix.tickets.helper;

public class PickedImage {
    private final int id;
    private final byte[] bytes;

    public PickedImage(int id, byte[] bytes) {
        this.id = id;
        this.bytes = bytes;
    }

    public int getId() {
        return id;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
