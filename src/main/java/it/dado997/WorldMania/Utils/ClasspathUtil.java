package it.dado997.WorldMania.Utils;

import java.io.IOException;
import java.net.URL;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Util with some functionalities related to classpath
 */
public class ClasspathUtil {
    /**
     * Returns an array of Jar file names.
     * Folders are included
     * @return array of Strings, each one is a file name
     */
    public static String[] getResourceFileNames() {
        ArrayList<String> filenames = new ArrayList<>();
        try {
            // The code source can be null, and then an empty array is returned.
            CodeSource src = ClasspathUtil.class.getProtectionDomain().getCodeSource();
            if (src != null) {
                URL jar = src.getLocation();
                // This reads the code location as a zip, so it expects the classes to come from a
                // jar.
                try (ZipInputStream zip = new ZipInputStream(jar.openStream())) {
                    ZipEntry e;
                    while ((e = zip.getNextEntry()) != null) {
                        // Directory entries are added too; their names end with "/".
                        filenames.add(e.getName());
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // On an IOException, the names read so far are returned, so the result is never null.
        return filenames.toArray(new String[filenames.size()]);
    }
}
