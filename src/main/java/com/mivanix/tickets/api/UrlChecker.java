/*
 * Rejects strings that are not web addresses by throwing an exception.
 */
package com.mivanix.tickets.api;

public class UrlChecker {
    public static void check(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new IllegalArgumentException("Not a web address: " + url);
        }
    }
}
