package com.valrorio.app.util;

import java.io.File;
import java.io.IOException;

/**
 * File creation helper.
 */
public class FileUtils {

    /**
     * Creates the parent folders and an empty file when absent.
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        if (!file.exists()) file.createNewFile();
        return file;
    }
}
