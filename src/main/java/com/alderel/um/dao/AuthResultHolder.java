/*
 * Keeps one authentication result string in a static field shared across the process.
 */
package com.alderel.um.dao;

public class AuthResultHolder {

    private static String authResult;

    public static String getAuthResult() {
        return authResult;
    }

    public static void setAuthResult(String authResult) {
        AuthResultHolder.authResult = authResult;
    }
}
