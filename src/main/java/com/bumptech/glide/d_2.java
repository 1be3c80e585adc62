package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import coroutines.ContextFolder;
import coroutines.CoroutineContext;
import coroutines.Element;
import coroutines.EmptyContext;
import coroutines.Key;

/** Context element lookups, drawables by id and file digests. */
public final class d_2 {
    private d_2() {
    }

    /** The element itself when it has key, else null. */
    public static Element q(Element element, Key key) {
        return Objects.equals(element.getKey(), key) ? element : null;
    }

    /** The empty context when element has key, else element unchanged. */
    public static CoroutineContext v(Element element, Key key) {
        return Objects.equals(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }

    /** context's elements added to self, each replacing the one with its key. */
    public static CoroutineContext y(CoroutineContext self, CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? self : (CoroutineContext) context.fold(self, ContextFolder.MERGE);
    }

    /** The drawable with the given resource id, vector drawables included. */
    public static Drawable t(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** The file's MD5 as 32 lowercase hex digits, or null when it can't be read. */
    public static String h(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
