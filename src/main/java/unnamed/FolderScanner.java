package unnamed;

import java.io.File;

/**
 * Collects the files of one folder into AppConstants.selectedPaths.
 */
public class FolderScanner {

    /**
     * Adds the path of each file directly in folder; subfolders and their files are skipped, and a
     * missing or empty folder adds nothing.
     */
    public void scan(String folder) {
        File[] entries = new File(folder).listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            if (entry.isFile()) {
                AppConstants.selectedPaths.add(entry.getAbsolutePath());
            }
        }
    }
}
