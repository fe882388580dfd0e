package com.parse.d.c;

/**
 * Stand-in for an obfuscated type that com.parse.d.d.c names in a signature; it has no members.
 */
public interface a_2 {
}
