/*
 * An OkHttp interceptor that, at BASIC, logs one line as the request goes out and one when the
 * response or failure comes back, then returns the response unchanged. At NONE, the default, it
 * only forwards the call.
 */
package com.telvovan.commlib.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each HTTP call through the given logger. BASIC: the request line and the response line.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BASIC
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * Volatile so that a level set on one thread is seen by calls running on other threads.
     */
    private volatile Level level = Level.NONE;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        RequestBody requestBody = request.body();
        // A request body of unknown length prints as "(-1-byte body)", and a request with no body
        // adds nothing to the line.
        String bodySize = requestBody != null ? " (" + requestBody.contentLength() + "-byte body)" : "";
        logger.log("--> " + request.method() + ' ' + request.url() + bodySize);

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            // Rethrown after logging, so the failure still reaches the caller.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody != null ? responseBody.contentLength() : -1L;
        // A length of -1 means unknown and prints as "unknown-length".
        String size = contentLength != -1L ? contentLength + "-byte" : "unknown-length";
        logger.log("<-- " + response.code() + (response.message().isEmpty() ? "" : " " + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms, " + size + " body)");
        return response;
    }
}
