package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileHelper {

    /**
     * The files of a folder; empty when it is missing.
     */
    public static List<File> listFiles(String path) {
        File[] files = new File(path).listFiles();
        // listFiles is null for a missing or non-folder path; the returned list is mutable.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
