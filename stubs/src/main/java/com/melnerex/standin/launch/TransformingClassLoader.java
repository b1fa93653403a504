// Part of the stand-in host: the class loader that loads game, mod and stand-in classes child-first, each through the Mixin transformer.
package com.melnerex.standin.launch;

import java.io.IOException;
import java.io.InputStream;

public final class TransformingClassLoader extends ClassLoader {
    static { ClassLoader.registerAsParallelCapable(); }

    /** Left to the parent (app) loader: the JDK, the served libraries and this launcher. */
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.w3c.", "org.xml.",
        "org.spongepowered.", "org.objectweb.", "com.google.", "org.slf4j.", "org.joml.", "org.lwjgl.",
        "org.jetbrains.annotations.", "org.intellij.", "com.melnerex.standin.launch."
    };

    public TransformingClassLoader(ClassLoader parent) { super("standin-game", parent); }

    static boolean parentFirst(String name) {
        for (String p : PARENT_FIRST) if (name.startsWith(p)) return true;
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (parentFirst(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) c = findClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = classBytes(name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        bytes = StandInMixinService.transform(name, bytes);
        if (bytes == null) return getParent().loadClass(name);
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The class file as it is on the classpath, or null. */
    byte[] classBytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
