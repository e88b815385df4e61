package cn.evbetro.app;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter under Robolectric: on a device ARouter lists its route classes by
 * reading the app's dex files, which Robolectric has none of, so the classes of the asked package
 * are listed from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        String folder = packageName.replace('.', '/');
        // Surefire runs tests from a manifest-only jar and names the real class path in this property.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        for (String entry : classPath.split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                File[] children = new File(file, folder).listFiles();
                if (children == null) continue;
                for (File child : children) {
                    if (child.getName().endsWith(".class")) {
                        names.add(packageName + "." + child.getName().replace(".class", ""));
                    }
                }
            } else if (file.getName().endsWith(".jar") && file.isFile()) {
                try (JarFile jar = new JarFile(file)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith(folder + "/") && name.endsWith(".class")
                                && name.indexOf('/', folder.length() + 1) < 0) {
                            names.add(name.replace(".class", "").replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}
