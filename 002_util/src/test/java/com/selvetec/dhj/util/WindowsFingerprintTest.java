package com.selvetec.dhj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WindowsFingerprintTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void hashesTheJoinedProcessorIdsThatWmicReports() throws Exception {
        // SHA-256 hex of the two PROCESSOR_ID values that the pom hands to the wmic stand-in, joined
        String hash = "1291de281c8d13d0e4e58af3c63e0587995efc313a2c58acf7833356bea6eb6d";
        File file = folder.newFile();
        Files.write(file.toPath(), hash.toUpperCase().getBytes("UTF-8"));

        // the process launcher reads os.name once, at its first use
        new ProcessBuilder("true").start().waitFor();
        String osName = System.getProperty("os.name");
        System.setProperty("os.name", "Windows 10");
        try {
            ResultSystemBean result = new FindSystemUtil().loadSystemUUID("selvetec", file.getPath());
            assertEquals(hash, result.getUuid());
            assertTrue(result.getaBoolean());
        } finally {
            System.setProperty("os.name", osName);
        }
    }
}
