/*
 * Streams a URL into a local file under a byte cap. The call either returns with the whole body
 * written, or throws after trying to delete destination.
 */
package com.sf.network.http.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileUtils {

    /**
     * Downloads url into destination with the given timeouts in milliseconds. More than maxBytes
     * throws IOException and the partial file is deleted.
     */
    public static void copyURLToFile(URL url, File destination, int connectTimeout, int readTimeout,
                                     long maxBytes) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        File parent = destination.getParentFile();
        // A parent folder that is absent and cannot be made fails the call before the connection
        // is read.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        InputStream in = null;
        OutputStream out = null;
        boolean complete = false;
        try {
            in = connection.getInputStream();
            out = new FileOutputStream(destination);
            byte[] buffer = new byte[8 * 1024];
            long total = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                total += n;
                // The cap is checked before each write. With maxBytes 10000 and two full 8192-byte
                // reads, the second read brings total to 16384 and throws, so only 8192 bytes
                // reach the file.
                if (total > maxBytes) {
                    throw new IOException("Download larger than " + maxBytes + " bytes");
                }
                out.write(buffer, 0, n);
            }
            complete = true;
        } finally {
            IoUtils.close(in);
            IoUtils.close(out);
            // complete turns true only at end of stream, so every exception path closes both
            // streams first and then deletes the file.
            if (!complete) {
                destination.delete();
            }
        }
    }
}
