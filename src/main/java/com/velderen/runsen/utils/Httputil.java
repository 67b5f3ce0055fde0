/*
 * Sends a blocking form-urlencoded POST and returns the response body as text. It builds the body
 * from the map, prints the URL and body to stdout, and writes the body as UTF-8. It then reads the
 * response line by line. Exceptions in either phase are printed and swallowed, so a failed request
 * returns whatever was read, often "". It does network I/O, so Android rejects calls on the main
 * thread.
 */
package com.velderen.runsen.utils;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Httputil {

    public static String http(String url, TreeMap<String, Object> map) {
        StringBuffer stringBuffer = new StringBuffer();
        // A TreeMap gives key order, so {b=2, a=1} is sent as "a=1&b=2". Keys and values (their
        // toString text) are percent-encoded. A null or empty map sends an empty body.
        if (map != null) {
            Set<Map.Entry<String, Object>> entries = map.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                stringBuffer.append(Uri.encode(entry.getKey()));
                stringBuffer.append("=");
                stringBuffer.append(Uri.encode(String.valueOf(entry.getValue())));
                stringBuffer.append("&");
            }
            // 去掉末尾多余的 "&"
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
        System.out.println("send_url:" + url);
        System.out.println("send_data:" + stringBuffer.toString());

        HttpURLConnection urlConn = null;
        try {
            // If the connection cannot be opened, the read step below also fails and the method
            // returns "".
            urlConn = (HttpURLConnection) new URL(url).openConnection();
            // 设置连接方式
            urlConn.setRequestMethod("POST");
            // 发送POST请求必须设置如下两行
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            // 不使用缓存
            urlConn.setUseCaches(false);
            urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStreamWriter out = new OutputStreamWriter(
                    urlConn.getOutputStream(), "UTF-8");
            out.write(stringBuffer.toString());
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuffer strBuf = new StringBuffer();
        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    urlConn.getInputStream(), "UTF-8"));
            String line = "";
            while (null != (line = reader.readLine())) {
                // Every line gets "\n" appended, so a one-line body "ok" comes back as "ok\n".
                strBuf.append(line).append("\n");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally frees the connection after both success and failure of the
            // read.
            if (urlConn != null)
                urlConn.disconnect();
        }
        return strBuf.toString();
    }
}
