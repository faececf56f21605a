/*
 * Static file utilities over java.io: copying, recursive deletion and size summing, size
 * formatting and appending text. IOExceptions are caught and reported by a false result or a
 * printed stack trace, and every stream is closed in a finally block.
 */
package com.valrorio.app.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;

/**
 * File helpers: copy, delete, sizes, append text.
 */
public class FileHelper {

    public static boolean copyFile(String src, String dst) {
        File srcFile = new File(src);
        // Returns false for a missing source or a folder; an existing target is overwritten, since
        // the output stream is opened without append.
        if (!srcFile.isFile()) return false;
        File dstFile = new File(dst);
        File parent = dstFile.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) out.write(buffer, 0, len);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Deletes a file, or a folder with everything below it.
     */
    public static boolean deletePath(String path) {
        // A null path gives false, while a path that does not exist gives true.
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        // The children's results are ignored; if any child could not be deleted the folder stays
        // non-empty and this delete fails, so the failure still shows at the top.
        return file.delete();
    }

    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        // A plain file counts its own length; a folder sums its contents recursively.
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) size += getDirSize(child);
        }
        return size;
    }

    /**
     * Human-readable size (B, KB, MB, GB) with the given number of decimals.
     */
    public static String formatSize(long bytes, int scale) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until under 1024 or at TB; e.g. 1536 bytes with scale 2 becomes 1.5 at
        // unit 1 and prints as 1.50KB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain bytes print as a whole number without decimals, e.g. 500 gives 500B.
        if (unit == 0) return bytes + units[0];
        return new BigDecimal(size).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public static long getFileSizes(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /**
     * Appends the text to the file, creating it (and its folders) when needed.
     */
    public static void writeString(String filePath, String content) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        Writer writer = null;
        try {
            // Opened in append mode with UTF-8; a null content writes nothing but still creates
            // the file.
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
