/*
 * Collects the fully qualified names of top-level classes in one package. It asks the context's
 * class loader for the package folder's resources, lists plain folders and walks the entries of
 * jars. Only when those give nothing does it read the installed code file as a DexFile. Names go
 * into a LinkedHashSet, so duplicates collapse and first-found order is kept.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * Lists the top-level classes of one package, from the class path (folders and jars) or, on a
 * device, from the app's dex file.
 */
public final class ClassScanner {

    public static Set<String> findClassNames(Context context, String packageName)
            throws IOException, URISyntaxException {
        Set<String> names = new LinkedHashSet<>();
        // Example: com.a.b becomes com/a/b, the form the class loader and jar entry names use.
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = context.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // list() gives null when the path is not a readable folder, and that folder is
                // then skipped. Subfolder names also appear here, but the .class suffix test drops
                // them.
                String[] files = new File(url.toURI()).list();
                if (files != null) {
                    for (String file : files) {
                        addClassName(names, packageName, file);
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    // Keeps only entries directly inside the folder. For path com/a, com/a/X.class
                    // passes, while com/a/sub/Y.class fails because another slash follows the
                    // prefix.
                    if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                        addClassName(names, packageName, entry.substring(path.length() + 1));
                    }
                }
            }
        }
        // The dex fallback runs only when the class-path scan found no names.
        if (names.isEmpty()) {
            DexFile dex = new DexFile(context.getPackageCodePath());
            try {
                Enumeration<String> entries = dex.entries();
                while (entries.hasMoreElements()) {
                    String className = entries.nextElement();
                    // Dex entries are dotted names, so the same direct-child test uses '.', and
                    // '$' excludes nested and anonymous classes.
                    if (className.startsWith(packageName + ".")
                            && className.indexOf('.', packageName.length() + 1) < 0 && className.indexOf('$') < 0) {
                        names.add(className);
                    }
                }
            } finally {
                // finally closes the dex file even if reading its entries throws.
                dex.close();
            }
        }
        return names;
    }

    private static void addClassName(Set<String> names, String packageName, String fileName) {
        // Example: Foo.class gives pkg.Foo, while Foo$1.class and files without the .class suffix
        // are skipped.
        if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) {
            names.add(packageName + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
