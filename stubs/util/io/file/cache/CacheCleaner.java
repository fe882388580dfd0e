package util.io.file.cache;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Stand-in for the cache utility: empties a directory through commons-io.
 */
public class CacheCleaner {

    public static void clearDirectory(File directory) throws IOException {
        FileUtils.cleanDirectory(directory);
    }
}
