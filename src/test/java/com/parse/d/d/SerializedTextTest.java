/*
 * Writes a Text through Java serialization, reads it back as a c, and checks that b() returns the
 * string given to a(String) and that a() returns "text".
 */
package com.parse.d.d;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * A subclass of c still turns bytes into text after it has been written out and read back.
 */
public class SerializedTextTest {

    static class Text extends c {
        @Override
        public String a() {
            return a("text".getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Ignores both arguments and returns a(), so every path through this subclass yields the
         * same string.
         */
        @Override
        public String a(com.parse.d.c.b_2 decoder, com.parse.d.c.a_2 encoder) {
            return a();
        }
    }

    @Test
    public void bytesBecomeTextAfterARoundTrip() throws Exception {
        Text text = new Text();
        text.a("name");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes it, so the byte array is complete before it is read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(text);
        }
        // The copy is rebuilt from the bytes alone, so the asserts see only state that went
        // through serialization.
        c read = (c) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))
                .readObject();
        assertEquals("name", read.b());
        assertEquals("text", read.a());
    }
}
