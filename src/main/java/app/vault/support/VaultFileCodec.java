/*
 * Converts files between the vault's stored form and plain form. Videos are shifted down by one
 * byte at a time in the buffer. Photos and thumbnails go through AppUtilsKt.desCrypt, with mode 2
 * to decode and mode 1 to encode.
 */
package app.vault.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies between the vault's stored (coded) files and plain ones. */
public final class VaultFileCodec {
    private VaultFileCodec() {
    }

    /**
     * Copies a vault video to target in plain form: the vault stores every byte raised by one, so
     * each is lowered by one. False when the copy fails.
     */
    public static boolean decodeVideo(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end and never 0 with this non-empty buffer, so the > 0 test
            // ends the loop exactly at end of file.
            while ((read = in.read(buffer)) > 0) {
                for (int i = 0; i < read; i++) {
                    // Byte arithmetic wraps, so a stored 0x01 becomes 0x00 and a stored 0x00
                    // becomes 0xFF.
                    buffer[i]--;
                }
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            // The target may already hold the bytes copied before the failure; this method does
            // not remove it.
            return false;
        }
    }

    /**
     * Writes a vault photo file read from source to target in plain form (the vault's DES coding
     * undone, AppUtilsKt.desCrypt mode 2), for a share or an upload. Both streams are closed; true once written.
     */
    public static boolean decodePhoto(FileInputStream source, File target) throws IOException {
        // Failures reach the caller as IOException, so this method never returns false.
        com.google.gson.internal.sql.AppUtilsKt.desCrypt(2, source, new FileOutputStream(target));
        return true;
    }

    /**
     * Writes the bytes of source to target in the vault's coded form (AppUtilsKt.desCrypt mode 1), as stored
     * photos and thumbnails are kept. Both streams are closed; true once written.
     */
    public static boolean encode(InputStream source, File target) throws IOException {
        com.google.gson.internal.sql.AppUtilsKt.desCrypt(1, source, new FileOutputStream(target));
        return true;
    }
}
