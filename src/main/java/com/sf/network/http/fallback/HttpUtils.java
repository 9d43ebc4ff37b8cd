/*
 * Sends a form-encoded POST through java.net.HttpURLConnection and returns the response body as a
 * string. Map entries become key=value pairs joined by &, and only the values are URL-encoded as
 * UTF-8. A 200 response is read fully into memory. Any other status, or any exception, yields
 * null, and the streams are closed in finally on every path.
 */
package com.sf.network.http.fallback;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpUtils {

    public static String httpPost(String url, Map<String, String> contentMap, int connectTimeout, int readTimeout) {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setReadTimeout(readTimeout);
            httpURLConnection.setConnectTimeout(connectTimeout);
            StringBuffer requestContent = new StringBuffer();
            // Pairs come out in the map's iteration order, and next counts the pairs written so
            // that & goes between pairs but not after the last; {a=1, b=x y} gives a=1&b=x+y, and
            // an empty map sends an empty body.
            Set mapKeySet = contentMap.keySet();
            Iterator iterator = mapKeySet.iterator();
            int size = mapKeySet.size();
            int next = 0;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                next++;
                requestContent.append(key).append("=").
                        append(URLEncoder.encode(contentMap.get(key), "UTF-8"));
                if (next < size) {
                    requestContent.append("&");
                }
            }
            String content = requestContent.toString();
            httpURLConnection.setRequestProperty("Connection", "keep-alive");
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The header and the written body both use content.getBytes() with the platform
            // default charset, so the length matches what is sent.
            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(content.getBytes().length));
            httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(content.getBytes());
            outputStream.flush();
            // getResponseCode sends the request and blocks within the connect and read timeouts
            // set above.
            int code = httpURLConnection.getResponseCode();
            if (code == 200) {
                inputStream = httpURLConnection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buff)) != -1) {
                    byteArrayOutputStream.write(buff, 0, len);
                }
                // The response bytes are decoded with the platform default charset, whatever
                // charset the server declares.
                String response = new String(byteArrayOutputStream.toByteArray());
                return response;
            } else {
                System.out.println("链接失败.........");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            closeQuietly(byteArrayOutputStream);
        }
        // Reached after any non-200 status and after any caught exception.
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
