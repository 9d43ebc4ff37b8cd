/*
 * Static file helpers that delete files or whole directory trees, reset a cache directory, check
 * whether external storage is mounted, and copy a file on a background thread. The three
 * path-based delete methods build their path on external storage when isHaveSDCard reports it
 * mounted, or on the data directory otherwise. They then pass the File to RecursionDeleteFile,
 * which removes children before their parent. copyFile reports results only through the listener's
 * onFailed.
 */
package com.sylerel.address.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class OperationFileHelper {




    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     *
     * @param filePath 要删除的目录或文件
     */
    public static void deletePath(String filePath) {
        boolean isSDCardExist = isHaveSDCard();
        File rootFile;
        if (isSDCardExist){
            rootFile = Environment.getExternalStorageDirectory();
        } else
            rootFile = Environment.getDataDirectory();
        // filePath is joined to the root with no separator, so it needs a leading "/". For
        // example, root "/storage/emulated/0" with "/a/b" gives "/storage/emulated/0/a/b", but
        // "a/b" gives "/storage/emulated/0a/b".
        File file = new File(rootFile.getPath()+filePath);
        RecursionDeleteFile(file);
    }
    public static void deleteCameraPath(String filePath) {
        boolean isSDCardExist = isHaveSDCard();
        File rootFile;
        if (isSDCardExist){
            rootFile = Environment.getExternalStorageDirectory();
        } else
            rootFile = Environment.getDataDirectory();
        // Only the part after the last "/" is kept, e.g. "/x/y/photo.jpg" becomes "photo.jpg".
        // Without a "/", lastIndexOf returns -1 and the whole string is used.
        String imageName = filePath.substring(filePath.lastIndexOf("/") + 1);
        File file = new File(rootFile.getPath()+"/sfAddress/"+imageName);
        RecursionDeleteFile(file);
    }
    public static void deleteSfPath(String filePath) {
        boolean isSDCardExist = isHaveSDCard();
        File rootFile;
        if (isSDCardExist){
            rootFile = Environment.getExternalStorageDirectory();
        } else
            rootFile = Environment.getDataDirectory();
        // Unlike deleteCameraPath, filePath is used as given under the sfAddress directory, so it
        // may include subdirectories.
        File file = new File(rootFile.getPath()+"/sfAddress/"+filePath);
        RecursionDeleteFile(file);
    }
    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param file 要删除的根目录
     */
    public static void RecursionDeleteFile(File file) {
        // A plain file is deleted directly. A path that does not exist is neither a file nor a
        // directory, so nothing happens.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFile = file.listFiles();
            // listFiles returns null when the directory cannot be listed. The delete call then
            // succeeds only if the directory is in fact empty.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            // Children must go first, because File.delete fails on a non-empty directory.
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            // Delete results are ignored, so a child that cannot be removed leaves its parent in
            // place and raises no error.
            file.delete();
        }
    }

    /**
     * 删除缓存文件夹
     *
     * @param cachePath 缓存文件夹地址
     */
    public static void deleteCache(String cachePath) {
        // Deletes the whole tree and then recreates the directory empty; mkdirs also creates any
        // missing parent directories.
        File cacheFile = new File(cachePath);
        MyLog.d( "缓存文件是否存在"+cacheFile.exists());
        RecursionDeleteFile(cacheFile);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();

        }

    }
    //判断是否有SDCARD
    public static  boolean isHaveSDCard(){
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as present; for example, read-only media returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;

    }


    /**
     * Each call makes its own single-thread executor, submits the copy and shuts the executor
     * down. Shutdown still lets the submitted task finish, so this method returns before the copy
     * is done, and the callback runs on that background thread.
     */
    public static void copyFile(final String path,final String rootPath,final WriteFileListener callback) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Runnable() {
                                             @Override
                                             public void run() {
                                                 FileInputStream inputStream = null;
                                                 FileOutputStream outputStream = null;
                                                 File file = new File(path);
                                                 // If external storage is not mounted or the source
                                                 // does not exist, the final else branch reports
                                                 // failure.
                                                 if (isHaveSDCard() && file.exists()) {
                                                     // A source that is a directory is rejected before
                                                     // any stream is opened.
                                                     if(!file.isFile()){
                                                         if(callback != null){
                                                          callback.onFailed("图片文件存在");
                                                    }
                                                         return;
                                                     }
                                                     String fileName = file.getName();
                                                     try {
                                                         inputStream = new FileInputStream(path);
                                                         // The copy keeps the source's name under rootPath,
                                                         // e.g. "/a/b/pic.jpg" with rootPath "/c" becomes
                                                         // "/c/pic.jpg".
                                                         File newFile = new File(rootPath, fileName);
                                                         if (!newFile.getParentFile().mkdirs()) {
                                                             newFile.getParentFile().mkdirs();
                                                         }
                                                         if (!newFile.exists()) {
                                                             newFile.createNewFile();
                                                         }

                                                         // Without append mode the stream truncates, so an
                                                         // existing file with the same name is overwritten.
                                                         outputStream = new FileOutputStream(newFile);
                                                         // Copies in 1024-byte chunks. read returns -1 at the
                                                         // end of the stream, and only the length bytes
                                                         // actually read are written, which covers a short
                                                         // last chunk.
                                                         byte[] buff = new byte[1024];
                                                         int length;
                                                         while (-1 != (length = inputStream.read(buff))) {
                                                             outputStream.write(buff, 0, length);
                                                         }
                                                         // After a successful flush, the callback is never
                                                         // called; onFailed is the only listener method this
                                                         // class uses.
                                                         outputStream.flush();

                                                     } catch (FileNotFoundException e) {
                                                         e.printStackTrace();
                                                         if(callback != null){
                                                             callback.onFailed(e.getMessage());
                                                         }
                                                     }
                                                     catch (IOException e){
                                                         e.printStackTrace();
                                                         if(callback != null){
                                                             callback.onFailed(e.getMessage());
                                                         }
                                                     }
                                          finally {
                                                         // Both streams are closed whether the copy succeeded
                                                         // or failed. A close error is reported too, so one
                                                         // call can trigger onFailed twice.
                                                         try {
                                                             if (inputStream != null) {
                                                                 inputStream.close();
                                                             }
                                                             if (outputStream != null) {
                                                                 outputStream.close();
                                                             }
                                                         } catch (Exception e) {
                                                             e.printStackTrace();
                                                             if(callback != null){
                                                                 callback.onFailed(e.getMessage());
                                                             }
                                                         }

                                                     }
                                                 } else if (callback != null) {
                                                     callback.onFailed("图片文件不存在");
                                                 }
                                             }
                                         });
        singleThreadExecutor.shutdown();
    }

}
