/*
 * Prints the SHA-256 hex digest of the first argument; a missing argument or other exception is
 * printed instead.
 */
package com.selvetec.dhj.util;

public class Main {
    public static void main(String[] args) {
        try {
            String word = args[0];
            FindSystemUtil findSystemUtil = new FindSystemUtil();
            System.out.println(findSystemUtil.generalFunc(word).getLogdata());
        } catch (Exception e) {
            System.out.println(e);
        }

    }
}
