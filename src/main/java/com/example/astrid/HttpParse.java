/*
 * Sends form-encoded POST requests with HttpURLConnection and reads OkHttp reply bodies, turning
 * failures into an empty string or a callback instead of an exception.
 */
package com.example.astrid;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

/**
 * Form POST of a map to a url; the reply body, or "" when nothing came back.
 */
public class HttpParse {

    /**
     * Builds the body as key=value pairs joined by &, each part URL-encoded in UTF-8; for example
     * {a: "x y"} gives a=x+y, and HashMap order decides the pair order. Any failure ends in "": a
     * null key or value, a timeout, or an error status that makes getInputStream throw.
     */
    public String postRequest(HashMap<String, String> params, String url) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append("&");
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // 19 seconds each for connecting and for waiting on data.
            conn.setConnectTimeout(19000);
            conn.setReadTimeout(19000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = null;
            BufferedReader reader = null;
            try {
                out = conn.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
                StringBuilder result = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                // readLine drops line breaks, so a reply of several lines comes back joined into
                // one line.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                return result.toString();
            } finally {
                // Closes whatever is still open and disconnects, also when writing or reading
                // threw.
                closeQuietly(out);
                closeQuietly(reader);
                conn.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * An OkHttp reply's body as text. When reading it fails, the callback's onFailure gets the
     * error (OkHttp itself would only log it) and null comes back.
     */
    public static String readBody(Call call, ResponseBody body, Callback callback) {
        try {
            return body.string();
        } catch (IOException e) {
            callback.onFailure(call, e);
            return null;
        }
    }
}
