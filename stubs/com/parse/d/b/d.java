package com.parse.d.b;

/**
 * Stand-in for the obfuscated exception that com.parse.d.d.c declares.
 */
public class d extends Exception {
}
