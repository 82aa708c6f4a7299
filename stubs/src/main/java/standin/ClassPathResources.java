// Stand-in of Fabric Loader's resource lookup: lists resources on the class path (directories and jars).
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ClassPathResources {
    private ClassPathResources() {}

    /** Every resource whose path starts with prefix and ends with suffix, keyed by path; directories come before jars and the first found wins. */
    public static Map<String, URL> list(String prefix, String suffix) {
        // Only the folder part of prefix is looked up, so "a/b/c" scans each "a/b/" root and then
        // filters by the full prefix.
        String dir = prefix.substring(0, prefix.lastIndexOf('/') + 1);
        Map<String, URL> found = new TreeMap<>();
        try {
            Set<URL> jars = new LinkedHashSet<>();
            for (URL root : Collections.list(ClassLoader.getSystemResources(dir))) {
                if (root.getProtocol().equals("jar")) {
                    jars.add(((JarURLConnection) root.openConnection()).getJarFileURL());
                    continue;
                }
                Path base = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        String name = dir + base.relativize(file).toString().replace('\\', '/');
                        if (name.startsWith(prefix) && name.endsWith(suffix)) {
                            found.putIfAbsent(name, file.toUri().toURL());
                        }
                    }
                }
            }
            // Jars written without directory entries are only found through their manifest.
            for (URL manifest : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
                if (manifest.getProtocol().equals("jar")) {
                    jars.add(((JarURLConnection) manifest.openConnection()).getJarFileURL());
                }
            }
            for (URL jarUrl : jars) {
                try (JarFile jar = new JarFile(Path.of(jarUrl.toURI()).toFile())) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // Directory entries end in '/' and are skipped, just as folder roots keep
                        // only regular files.
                        if (name.startsWith(prefix) && name.endsWith(suffix) && !name.endsWith("/")) {
                            found.putIfAbsent(name, new URL("jar:" + jarUrl + "!/" + name));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
