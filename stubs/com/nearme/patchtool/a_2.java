package com.nearme.patchtool;

import android.content.Context;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Stand-in for the outside patch tool the upgrade SDK calls (not its code): makes the new apk
 * from the installed one and a downloaded bsdiff patch, with io.sigpipe:jbsdiff.
 */
public class a_2 {

    /** Writes the patched apk to newApk; returns it, or null when the patch can't be applied. */
    public static File a(Context context, File newApk, File patch) {
        try {
            byte[] oldApk = Files.readAllBytes(new File(context.getApplicationInfo().sourceDir).toPath());
            try (OutputStream out = new FileOutputStream(newApk)) {
                Patch.patch(oldApk, Files.readAllBytes(patch.toPath()), out);
            }
            return newApk;
        } catch (Exception e) {
            e.printStackTrace();
            newApk.delete();
            return null;
        }
    }
}
