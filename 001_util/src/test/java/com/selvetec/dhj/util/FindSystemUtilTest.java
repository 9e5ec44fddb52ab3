/*
 * Tests FindSystemUtil.loadSystemUUID, which compares the contents of a file with an expected
 * value picked by the code argument: a fixed 1234 for dev, and a 64-character hex digest for other
 * codes. Each case writes text to a temporary file through the file helper and checks the aBoolean
 * flag together with logdata. On a match logdata holds the matched value, on a mismatch it holds
 * "not match uuid", and for a missing file it holds the exception message.
 */
package com.selvetec.dhj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FindSystemUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Makes a new, uniquely named file in the rule's folder and writes the text as UTF-8, so cases
     * never share files.
     */
    private String file(String text) throws Exception {
        File f = folder.newFile();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f.getPath();
    }

    @Test
    public void devComparesTheFileWithTheFixedCode() throws Exception {
        FindSystemUtil util = new FindSystemUtil();
        // The trailing line break still matches, and logdata comes back as 1234 without it.
        ResultSystemBean match = util.loadSystemUUID("dev", file("1234\n"));
        assertTrue(match.getaBoolean());
        assertEquals("1234", match.getLogdata());

        ResultSystemBean other = util.loadSystemUUID("dev", file("4321"));
        assertFalse(other.getaBoolean());
        assertEquals("not match uuid", other.getLogdata());

        // This path is never created, so the load fails and logdata starts with the path and the
        // file-not-found message.
        String missing = new File(folder.getRoot(), "missing.txt").getPath();
        ResultSystemBean absent = util.loadSystemUUID("dev", missing);
        assertFalse(absent.getaBoolean());
        assertTrue(absent.getLogdata().startsWith(missing + " (No such file"));
    }

    @Test
    public void otherCodesCompareTheFileWithTheHashOfTheDmiUuid() throws Exception {
        // SHA-256 hex of the SYSTEM_UUID that the pom hands to the dmidecode stand-in
        String hash = "62d1ceac75463a0c151a6c60c48971745d1e14c821e23cab332596e2dfbe1d17";
        FindSystemUtil util = new FindSystemUtil();
        ResultSystemBean match = util.loadSystemUUID("selvetec", file(hash));
        assertTrue(match.getaBoolean());
        assertEquals(hash, match.getLogdata());

        // The logdata of generalFunc("other") gives a value of the same form that differs from the
        // expected one.
        ResultSystemBean other = util.loadSystemUUID("selvetec", file(util.generalFunc("other").getLogdata()));
        assertFalse(other.getaBoolean());
        assertEquals("not match uuid", other.getLogdata());
    }
}
