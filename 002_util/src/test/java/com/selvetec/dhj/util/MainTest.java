/*
 * Runs Main.main with a file path and splits its output into lines: the match flag, the logdata
 * and then the fingerprint. The first test learns the fingerprint from a run that does not match,
 * writes it back to the file and expects a match, so the test needs no fixed fingerprint.
 */
package com.selvetec.dhj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String[] run(String file) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Main.main(new String[] { file });
        } finally {
            System.setOut(out);
        }
        // Splitting on \R accepts any line terminator.
        return buffer.toString().split("\\R");
    }

    @Test
    public void checksTheLinuxFingerprintAgainstTheFile() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "other".getBytes("UTF-8"));
        String[] lines = run(file.getPath());
        assertEquals("false", lines[0]);
        assertEquals("not match uuid", lines[1]);
        String fingerprint = lines[2];
        // The fingerprint is 64 lowercase hex digits followed by two spaces and a dash.
        assertTrue(fingerprint, fingerprint.matches("[0-9a-f]{64}  -"));

        // The whole printed line, suffix included, must be stored for the comparison to succeed.
        Files.write(file.toPath(), fingerprint.getBytes("UTF-8"));
        lines = run(file.getPath());
        assertEquals("true", lines[0]);
        assertEquals(fingerprint, lines[1]);
        assertEquals(fingerprint, lines[2]);
    }

    @Test
    public void devComparesTheFileWithTheFixedCode() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "1234".getBytes("UTF-8"));
        // The dev code still compares against the fixed 1234, here with no line break.
        assertTrue(new FindSystemUtil().loadSystemUUID("dev", file.getPath()).getaBoolean());
    }
}
