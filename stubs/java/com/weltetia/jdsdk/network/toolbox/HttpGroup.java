// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.network.toolbox.HttpGroup (an
// activity's request pool). Sends each HttpSetting as POST http://<host>/api?functionId=<id> with
// the JSON params as the UTF-8 body, on a shared background executor, and calls the listener from
// that background thread:
// - no reply (IO failure after all attempts)            -> onError, getHttpResponse() == null
// - HTTP status >= 400, or a body that is no JSON object -> onError, getHttpResponse() holds the
//   reply (its getFastJsonObject() gives e.g. {"code":"140","msg":...})
// - otherwise OnAllListener.onEnd(response); OnCommonNewListener.onEnd(response, entity) with the
//   body parsed by fastjson into the listener's type argument T (onError if that parse fails).
package com.weltetia.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpGroup {

    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpGroup-" + THREADS.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });
    private static final Object IDLE_LOCK = new Object();
    private static int inFlight;

    public void add(final HttpSetting setting) {
        synchronized (IDLE_LOCK) {
            inFlight++;
        }
        EXECUTOR.execute(() -> {
            try {
                run(setting);
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                synchronized (IDLE_LOCK) {
                    inFlight--;
                    IDLE_LOCK.notifyAll();
                }
            }
        });
    }

    /**
     * Waits until no request is in flight (queued, being sent, or in its listener callback; a
     * request added by a callback counts before that callback returns). Not part of the SDK's API:
     * the start command (StartRun.settle) and the tests use it to wait for the network.
     * Returns true when idle, false when timeoutMs passed first.
     */
    public static boolean awaitIdle(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (IDLE_LOCK) {
            while (inFlight > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    IDLE_LOCK.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return true;
        }
    }

    private static void run(HttpSetting setting) {
        Object listener = setting.listener;
        if (listener instanceof OnAllListener) {
            ((OnAllListener) listener).onStart();
        } else if (listener instanceof OnCommonNewListener) {
            ((OnCommonNewListener<?>) listener).onReady(new HttpSettingParams(setting));
        }
        HttpResponse response = null;
        IOException failure = null;
        for (int attempt = 0; attempt < Math.max(1, setting.attempts); attempt++) {
            try {
                response = send(setting);
                break;
            } catch (IOException e) {
                failure = e;
            }
        }
        if (response == null) {
            error(listener, new HttpError(setting.functionId + ": " + failure, null));
            return;
        }
        if (listener instanceof OnAllListener) {
            int size = response.body.length();
            ((OnAllListener) listener).onProgress(size, size);
        }
        if (response.statusCode >= 400 || response.getFastJsonObject() == null) {
            error(listener, new HttpError(setting.functionId + ": " + response, response));
        } else if (listener instanceof OnAllListener) {
            ((OnAllListener) listener).onEnd(response);
        } else if (listener instanceof OnCommonNewListener) {
            Object entity;
            try {
                entity = parseEntity(listener.getClass(), response.body);
            } catch (RuntimeException e) {
                error(listener, new HttpError(setting.functionId + ": " + e, response));
                return;
            }
            ((OnCommonNewListener<?>) listener).onEnd(response, entity);
        }
    }

    private static void error(Object listener, HttpError error) {
        if (listener instanceof OnAllListener) {
            ((OnAllListener) listener).onError(error);
        } else if (listener instanceof OnCommonNewListener) {
            ((OnCommonNewListener<?>) listener).onError(error);
        }
    }

    private static HttpResponse send(HttpSetting setting) throws IOException {
        String host = setting.host;
        if (host == null || host.isEmpty()) {
            throw new IOException("no API host (system property jd.api.host is not set)");
        }
        String base = host.contains("://") ? host : "http://" + host;
        String fid = setting.functionId == null ? "" : setting.functionId;
        URL url = new URL(base + "/api?functionId=" + URLEncoder.encode(fid, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            byte[] body = JSON.toJSONString(setting.params, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(status, in == null ? "" : readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Parses body into the T of the listener class's OnCommonNewListener<T> (JDJSONObject if T is unknown). */
    private static Object parseEntity(Class<?> listenerClass, String body) {
        Type type = JDJSONObject.class;
        for (Class<?> c = listenerClass; c != null && type == JDJSONObject.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnCommonNewListener.class) {
                    Type argument = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (argument instanceof Class || argument instanceof ParameterizedType) {
                        type = argument;
                    }
                }
            }
        }
        return type == JDJSONObject.class ? JDJSON.parseObject(body) : JSON.parseObject(body, type);
    }

    /** What a request is about to send; handed to OnCommonNewListener.onReady. */
    public static class HttpSettingParams {

        final HttpSetting setting;

        HttpSettingParams(HttpSetting setting) {
            this.setting = setting;
        }
    }

    public interface OnAllListener {

        void onStart();

        void onProgress(int downloadSize, int totalSize);

        void onEnd(HttpResponse response);

        void onError(HttpError error);
    }

    public interface OnCommonNewListener<T> {

        void onReady(HttpSettingParams params);

        /** entity is the reply parsed into T. */
        void onEnd(HttpResponse response, Object entity);

        void onError(HttpError error);
    }
}
