/*
 * Computes a file's MD5 digest by streaming it through MessageDigest in 8 KiB chunks, so a large
 * file is never held whole in memory; a missing file gives null.
 */
package app.vault.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** File checksums. */
public final class FileDigests {
    private FileDigests() {
    }

    /** The file's MD5 as 32 lowercase hex digits, or null when it can't be read. */
    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte gives exactly two digits even when negative, so 10 becomes "0a", -1
                // becomes "ff", and the 16 digest bytes make 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
