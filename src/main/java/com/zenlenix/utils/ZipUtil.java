/*
 * Zips and unzips files with java.util.zip. unZip streams entries into a folder through
 * extractEntries, which drops any entry that would land outside that folder; unZip logs failures
 * rather than throwing them. zip writes one file or a whole directory tree through addToZip and
 * the recursive addEntry, and lets exceptions reach the caller. mutileFileToGzip packs a list of
 * files flat into one archive and reports success as a boolean. closeQuietly and
 * createFileWithParents are helpers shared by these paths.
 */
package com.zenlenix.utils;

import com.apkfuns.logutils.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * 解压缩功能.
     * 将zipFile文件解压到folderPath目录下.
     */
    public static void unZip(String zipFile, String folderPath) {
        ZipInputStream inZip = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(zipFile));
            File desDir = new File(folderPath);
            if (!desDir.exists()) {
                desDir.mkdirs();
            }

            extractEntries(inZip, desDir);

            inZip.close();
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        } finally {
            closeQuietly(inZip);
        }
    }


    /**
     * 压缩功能.
     * 将 files压缩并保存到outFile中.
     *
     * @throws Exception
     */
    public static void zip(String filePath, String outFile) throws Exception {
        ZipOutputStream outZip = null;

        // Creates the output file and its parent folders before zipping; the stream is opened
        // outside the try, so an error here propagates without a close.
        outZip = new ZipOutputStream(new FileOutputStream(createFileWithParents(outFile)));

        try {
            // Example: for a directory logs holding a.txt and sub/b.txt, the entries come out as
            // "/", "a.txt", "sub/" and "sub/b.txt", without the top folder's own name.
            addToZip(outZip, new File(filePath));
        } finally {
            outZip.close();
        }
    }

    /**
     * Deletes existing output first. Despite gzip in the name, the result is a zip archive with
     * one flat entry per file, named by file name only; two files sharing a name make putNextEntry
     * throw a ZipException, which as an IOException is logged and returns false.
     */
    public static boolean mutileFileToGzip(String outputPath, List<File> files) {
        File zipFile = new File(outputPath);
        if (zipFile.exists()) {
            zipFile.delete();
        }

        ZipOutputStream zipOutputSteam = null;
        FileInputStream fis = null;
        try {
            byte[] data = new byte[1024];
            FileOutputStream fos = new FileOutputStream(outputPath);
            zipOutputSteam = new ZipOutputStream(fos);

            List<File> fileList = new ArrayList<File>();
            for (File file : files) {
                fileList.add(file);
            }

            for (int i = 0; i < fileList.size(); i++) {
                fis = new FileInputStream(fileList.get(i));
                zipOutputSteam.putNextEntry(new ZipEntry(fileList.get(i).getName()));
                int len;
                while ((len = fis.read(data)) > 0) {
                    zipOutputSteam.write(data, 0, len);
                }
                zipOutputSteam.closeEntry();
                // fis is nulled after each close so the finally block does not close it again;
                // there it holds only a stream that failed mid-copy.
                fis.close();
                fis = null;
            }
            zipOutputSteam.close();
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            closeQuietly(fis);
            closeQuietly(zipOutputSteam);
        }
        return false;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A single file becomes one entry named after it; anything else goes to addEntry with an empty
     * name, so the directory's children sit at the archive root.
     */
    private static void addToZip(ZipOutputStream outZip, File file) throws Exception {
        //判断是不是文件
        if (file.isFile()) {
            outZip.putNextEntry(new ZipEntry(file.getName()));
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                byte[] buffer = new byte[10 * 1024];
                int len = 0;
                while ((len = fileInputStream.read(buffer)) != -1) {
                    outZip.write(buffer, 0, len);
                }
            } finally {
                fileInputStream.close();
            }
            System.out.println(file.getName());

        } else {
            addEntry(outZip, file, "");
        }
    }

    /**
     * name is the entry path built so far: a file has its bytes copied under that name, and a
     * directory writes a name+"/" entry and then recurses with each child's name appended.
     */
    private static void addEntry(ZipOutputStream outZip, File directory,
                                 String name) throws Exception {
        if (!directory.isDirectory()) {
            ZipEntry entry = new ZipEntry(name);
            outZip.putNextEntry(entry);

            FileInputStream fileInputStream = new FileInputStream(directory);
            try {
                byte[] buffer = new byte[10 * 1024];
                int len = 0;
                while ((len = fileInputStream.read(buffer)) != -1) {
                    outZip.write(buffer, 0, len);
                }
            } finally {
                fileInputStream.close();
            }

        } else {
            File[] files = directory.listFiles();
            ZipEntry entry = new ZipEntry(name + "/");
            outZip.putNextEntry(entry);

            String entryPrefix = "";
            // At the top level name is empty, so children get no prefix instead of a leading
            // slash.
            if (name.length() != 0) {
                entryPrefix = name + "/";
            }

            for (int i = 0; i < files.length; i++) {
                addEntry(outZip, files[i], entryPrefix + files[i].getName());
            }
        }
    }

    /**
     * Reads entries in a loop until getNextEntry returns null.
     */
    private static void extractEntries(ZipInputStream inZip,
                                       File targetDirectory) throws Exception {
        ZipEntry entry;
        while ((entry = inZip.getNextEntry()) != null) {
            String zipEntryName = entry.getName();
            File destFile = new File(targetDirectory.getAbsolutePath() + "/" + zipEntryName);
            // 跳过会写到目标目录之外的条目
            String targetPath = targetDirectory.getCanonicalPath() + File.separator;
            // Example: with target /data/out, the entry "../x" resolves to /data/x and is skipped;
            // the trailing separator keeps a sibling such as /data/outside from passing the prefix
            // test, and an entry resolving to the target itself is skipped too.
            if (!destFile.getCanonicalPath().startsWith(targetPath)) {
                continue;
            }
            if (!entry.isDirectory()) {
                // Missing parent folders are created here, so a file entry does not rely on
                // its directory entry having been extracted earlier.
                destFile.getParentFile().mkdirs();
                destFile.createNewFile();
                // An existing file is truncated and overwritten; read returns -1 at the end of the
                // current entry, not at the end of the archive.
                FileOutputStream fileOutputStream = new FileOutputStream(destFile);
                try {
                    byte[] buffer = new byte[10 * 1024];
                    int len = 0;
                    while ((len = inZip.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                } finally {
                    fileOutputStream.close();
                }
            } else {
                destFile.mkdirs();
            }
        }
    }

    /**
     * parent is null for a bare name such as "out.zip", so no folder is made; createNewFile leaves
     * an existing file as it is.
     */
    private static File createFileWithParents(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        file.createNewFile();
        return file;
    }
}
