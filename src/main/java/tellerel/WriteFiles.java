package tellerel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Writes the start-up files from the class path to disk.
 */
public class WriteFiles {
    /**
     * Copies the stream into the file at path, creating missing parent folders. An existing file
     * is replaced when replace is true and kept otherwise.
     */
    public static void writeToFile(String path, InputStream in, boolean replace) throws IOException {
        File file = new File(path);
        if (file.exists() && !replace) {
            return;
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (InputStream source = in) {
            Files.copy(source, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
