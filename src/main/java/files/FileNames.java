/*
 * Renames a file within its own directory, refusing to overwrite.
 */
package files;

import java.io.File;

public final class FileNames {
    /**
     * Renames the file within its directory. Returns the renamed file, or null when a file of that
     * name exists or the rename fails.
     */
    public static File rename(File file, String name) {
        File target = new File(file.getParentFile(), name);
        // The exists check comes first, so an existing file of that name is never replaced.
        if (target.exists() || !file.renameTo(target)) {
            return null;
        }
        return target;
    }
}
