/*
 * Stand-in for the host's file helper.
 */
package kd.ebg.receipt.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileCommonUtils {

    public static File getFileByPath(String path) {
        return new File(path);
    }

    /** Moves the file into the folder under the given name; false when it could not. */
    public static boolean moveFile(File file, String destFolder, String name) {
        try {
            Files.createDirectories(Paths.get(destFolder));
            Files.move(file.toPath(), Paths.get(destFolder, name), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
