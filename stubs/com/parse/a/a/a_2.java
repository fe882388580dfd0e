package com.parse.a.a;

/**
 * Stand-in for an obfuscated helper that com.parse.d.d.c needs to compile. It decodes nothing:
 * the bytes come back as they were given.
 */
public class a_2 {

    public byte[] c(byte[] bytes) {
        return bytes;
    }
}
