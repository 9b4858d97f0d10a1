// Stand-in for Codename One's Storage (com.codename1.i.v): objects kept under their keys for the process, and also in the folder named by system property storage.dir when set.
package com.codename1.i;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class v {
    private static final v INSTANCE = new v();
    private final Hashtable<String, Object> cache = new Hashtable<>();

    public static v a() {
        return INSTANCE;
    }

    private static File file(String key) {
        String dir = System.getProperty("storage.dir");
        return dir == null || dir.isEmpty() ? null : new File(dir, URLEncoder.encode(key, StandardCharsets.UTF_8));
    }

    /** writeObject; a null value deletes the key. */
    public void a(String key, Object value) {
        if (value == null) {
            a(key);
            return;
        }
        cache.put(key, value);
        // Nothing reaches disk without storage.dir, unlike Codename One, whose Storage always
        // writes a file.
        File file = file(key);
        if (file != null && value instanceof Serializable) {
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(value);
            } catch (Exception err) {
                file.delete();
            }
        }
    }

    /** readObject; null when absent. */
    public Object f(String key) {
        Object value = cache.get(key);
        File file = file(key);
        if (value == null && file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                value = in.readObject();
                cache.put(key, value);
            } catch (Exception err) {
                value = null;
            }
        }
        return value;
    }

    /** deleteStorageFile */
    public void a(String key) {
        cache.remove(key);
        File file = file(key);
        if (file != null) {
            file.delete();
        }
    }

    /** clearCache: drops the in-memory copies of what the folder keeps; without a folder the memory is the store. */
    public void b() {
        if (file("") != null) {
            cache.clear();
        }
    }

    /** clearStorage */
    public void c() {
        cache.clear();
        File file = file("");
        File[] files = file == null ? null : file.listFiles();
        if (files != null) {
            for (File each : files) {
                each.delete();
            }
        }
    }
}
