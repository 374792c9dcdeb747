/*
 * Deletes directory trees recursively and joins two path parts with the platform separator.
 * deleteDir walks the tree depth first, then hands each emptied directory to deleteDirectory,
 * which renames it before deleting it.
 */
package kr.co.tellalio.axissupportlibrary.lib.utils;

import java.io.File;

public class FileUtils {
    public static final FileUtils ourInstance = new FileUtils();

    public static FileUtils getInstance() {
        return ourInstance;
    }

    /**
     * Returns 1 if the path existed when called and 0 otherwise. Delete results are ignored, so 1
     * does not mean the deletion succeeded.
     */
    public static int deleteDir(String dir) {
        File file = new File(dir);
        if (file.exists()) {
            File[] children = file.listFiles();
            // listFiles() returns null when the path is not a readable directory
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleteDir(child.getAbsolutePath());
                    } else {
                        child.delete();
                    }
                }
            }
            deleteDirectory(file);
            return 0x1;
        }
        return 0x0;
    }

    public static boolean deleteDirectory(File path) {
        boolean result = false;
        if(path.exists()) {
            // Create a file descriptor with a new name (directory path + '.rename')
            File to = new File(path.getAbsolutePath() + ".rename");
            // Then we rename the given file
            result = path.renameTo(to) ? to.delete() : path.delete();
        }
        return result;
    }

    /**
     * With separator "/", path1 "a" and path2 "b" give "a/b", because the trailing substring drops
     * the separator's only character.
     */
    public String makeStorageContentPath(String path1, String path2) {
        return new StringBuilder(path1)
                .append(File.separator)
                .append(path2)
                .append(File.separator.substring(0, File.separator.length() - 0x1))
                .toString();
    }
}
