package unnamed;

import java.io.File;

/**
 * An interface for file management (delete, clear, get)
 */
public interface FileManager {

    void clear();

    void delete(String path);

    File getDirectory();

    File getFile(String path);
}
