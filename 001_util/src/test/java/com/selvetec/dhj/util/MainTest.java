/*
 * Runs Main.main with standard output captured, then checks that it prints the digest expected for
 * its argument, or an exception when it gets no argument.
 */
package com.selvetec.dhj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

    static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Output is restored in the finally block, so a throwing main cannot leave System.out
        // redirected for later tests.
        System.setOut(new PrintStream(buffer, true));
        try {
            Main.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString().trim();
    }

    @Test
    public void printsTheHashOfItsArgumentOrTheException() {
        assertEquals("2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824", run("hello"));
        assertTrue(run().startsWith("java.lang.ArrayIndexOutOfBoundsException"));
    }
}
