/*
 * Stores a table of URL keys mapped to IP values in a Java properties file named http_cache, held
 * by one lazily created instance. The folder is the app cache directory once init has run, and
 * otherwise a hidden folder under mounted external storage. getCacheFile works out that folder on
 * every call and creates the file if it is missing. getProperties and setProperties each reload
 * the whole file, and setProperties writes all of it back with one entry replaced or added. Errors
 * are printed and swallowed, so callers get an empty Properties or a write that silently did not
 * happen.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * <p/>
 * 保存数据到文件
 */
public final class FilePropertiesUtil {

    /**
     * <p/>
     * Properties文件基础路径信息
     */
    private static String basePath = "/.system.data/.data.net/";

    /**
     * basePath 为应用缓存目录的绝对路径时为 true
     */
    private static boolean appCacheBase = false;

    /**
     * <p/>
     * 获取properties信息
     */
    public Properties getProperties() {
        FileInputStream is = null;
        Properties props = new Properties();
        try {
            // If the file could not be created, the FileInputStream constructor throws, and the
            // exception is caught below, so an empty Properties is returned.
            File propertyFile = getCacheFile();
            is = new FileInputStream(propertyFile);
            props.load(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        return props;
    }


    /**
     * <p>
     * 将键值对存储到properties文件中
     */
    public void setProperties(String url, String ip) {
        Properties props = new Properties();
        FileOutputStream fos = null;
        FileInputStream is = null;
        try {
            File file = getCacheFile();
            is = new FileInputStream(file);
            props.load(is);
            // Opening the output stream truncates the file, so it must come after the load above;
            // in the other order every stored entry would be lost before it was read.
            fos = new FileOutputStream(file);
            Enumeration<?> en = props.propertyNames();
            if (en.hasMoreElements()) {
                while (en.hasMoreElements()) {
                    String key = (String) en.nextElement();
                    if (!key.equals(url)) {
                        String value = props.getProperty(key);
                        props.setProperty(key, value);
                    }
                }
            }
            // The url key replaces any earlier IP stored for it; store then writes every key back
            // with no header comment.
            props.setProperty(url, ip);
            props.store(fos, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
    }

    /**
     * 获取缓存文件,不存在时创建
     */
    private File getCacheFile() {
        // Before init, the external-storage path is used, and when storage is not mounted that
        // path is the empty string, so the File resolves against a system-dependent default
        // directory.
        String fileAbsultePath = appCacheBase ? basePath : getFileAbsultePath(basePath);
        File file = new File(fileAbsultePath, "http_cache");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 关闭流
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getFileAbsultePath(String filePath) {
        String resultPath = "";
        File rootFile = null;
        // A path is built only when external storage is mounted; otherwise the empty string is
        // returned and no directory is created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootFile = Environment.getExternalStorageDirectory();
        }
        if (rootFile == null) {
            return resultPath;
        } else {
            resultPath = rootFile.toString() + "/" + filePath;
            File file = new File(resultPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return resultPath;
        }
    }

    private static FilePropertiesUtil instance;

    public static FilePropertiesUtil getInstance() {
        // The instance is created on the first call; the second check inside the lock keeps two
        // racing threads from each building one.
        if (instance == null) {
            synchronized (FilePropertiesUtil.class) {
                if (instance == null) {
                    instance = new FilePropertiesUtil();
                }
            }
        }
        return instance;
    }


    private FilePropertiesUtil() {
    }

    public void init(Context context) {

        if (context == null) {
            return;
        }
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return;
        }
        // From here on getCacheFile uses basePath as is, without external storage; a null context
        // or a missing cache directory leaves the previous base in place.
        basePath = context.getCacheDir().getAbsolutePath();
        appCacheBase = true;
    }

}
