/*
 * Runs the SDK's server calls. A Call holds a path, form parameters and a Gson target Type.
 * Calling enqueue starts a new thread that POSTs and parses, then hands the outcome to the
 * callback through a Handler on the main looper. The base address is read from the sdk.server.url
 * system property on every request, so it must be set before any call is enqueued. Each failure
 * reaches HttpCallback.onFailure together with this Call: a missing property, a network error, an
 * error status or bad JSON.
 */
package com.cytatec.game.Nevergiveup;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Holds the server call type. */
public class Http {

    /**
     * One request to the SDK server: POSTs the params form-encoded to the base address (system
     * property sdk.server.url) plus path off the main thread, and delivers the Gson-parsed reply or
     * the failure on the main thread.
     */
    public static class Call<T> {
        private final String path;
        private final Map<String, String> params;
        /**
         * A Type rather than a Class, so generic replies such as HttpResult<List<GiftBean>> keep
         * their type argument for Gson. See the TypeToken uses in ApiService.
         */
        private final Type type;

        public Call(String path, Map<String, String> params, Type type) {
            this.path = path;
            this.params = params;
            this.type = type;
        }

        /**
         * Each enqueue opens its own thread, so calling it twice on one Call sends the request
         * twice.
         */
        public void enqueue(final com.cytatec.game.Neverlosehope.HttpCallback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Parsing runs on the worker thread, and only the finished object crosses
                        // to the main thread. An empty reply body parses to null, which onSuccess
                        // receives as it is.
                        final T result = new Gson().fromJson(post(), type);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } catch (final Exception e) {
                        // Catching Exception covers Gson's runtime parse errors as well as
                        // IOException, and both are reported on the main thread.
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(Call.this, e);
                            }
                        });
                    }
                }
            }).start();
        }

        /**
         * Blocking; it is called only from the worker thread in enqueue.
         */
        private String post() throws IOException {
            String base = System.getProperty("sdk.server.url");
            // Checked before the body is built, so a missing setting fails as an IOException and
            // goes to onFailure.
            if (base == null) {
                throw new IOException("sdk.server.url is not set");
            }
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are URL-encoded as UTF-8, and a null value is sent as empty:
                // {a=1, b=null} gives a=1&b=. Pairs follow the map's iteration order, which is
                // sorted for the TreeMap returned by RequestParams.
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            // The path is appended as it is, so the base must end with '/' for paths such as
            // user/login.
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            try {
                // Ten-second connect and read limits. A timeout throws and ends in onFailure.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body must be written and closed before getInputStream, which sends the
                // request and reads the status. An error status makes getInputStream throw.
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the reply in 4096-byte chunks until the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                in.close();
                // The reply is decoded as UTF-8 whatever charset its headers name.
                return reply.toString("UTF-8");
            } finally {
                // Runs on both success and failure, releasing the connection.
                connection.disconnect();
            }
        }
    }
}
