/*
 * Builds Retrofit services with Gson conversion and RxJava 2 call adaptation, reached through a
 * lazily created singleton. Every getService or getDownloadService call builds a new OkHttp client
 * and Retrofit and reads Constant.HOST at that moment as the base URL, so callers must set HOST
 * before asking for a service. The download variant adds an interceptor that wraps each response
 * body in ProgressResponseBody. That body reports whole percentages to a DownloadListener as it is
 * read.
 */
package cn.lorleria.hw_padews.net;

import cn.lorleria.hw_padews.utils.Constant;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiClient instance;

    /**
     * Synchronized, so two threads making the first call at once cannot create two instances.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 以调用时的 Constant.HOST 为地址建立服务
     */
    public <T> T getService(Class<T> service) {
        return retrofit(new OkHttpClient()).create(service);
    }

    /**
     * 读取响应时把下载进度报给 listener
     */
    public <T> T getDownloadService(Class<T> service, DownloadListener listener) {
        // Status and headers pass through unchanged; only the body is wrapped, so progress is
        // reported as whoever consumes the body reads it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
        }).build();
        return retrofit(client).create(service);
    }

    private Retrofit retrofit(OkHttpClient client) {
        // The base URL is read here, at build time; Retrofit requires it to end in '/' when it has
        // a path.
        return new Retrofit.Builder()
                .baseUrl(Constant.HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Delegates content type and length to the wrapped body and counts bytes as they pass through
     * source().
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one byte counter instead of
            // restarting progress at zero.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read = 0;
                    // Starts at -1 so the first read is always reported, even when it yields 0%.
                    int progress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        // A count of -1 marks the end of the stream and adds nothing to the total.
                        read += count == -1 ? 0 : count;
                        // Example: 32768 of 65536 bytes read gives 32768*100/65536 = 50. With an
                        // unknown length (-1) or a zero length the value stays 0, so only a single
                        // 0 is ever reported.
                        int now = contentLength() > 0 ? (int) (read * 100 / contentLength()) : 0;
                        // The byte total only grows, so each percentage reaches the listener at
                        // most once per body. A large chunk can skip values, for example jumping
                        // from 10 to 40.
                        if (now != progress) {
                            progress = now;
                            listener.onProgress(now);
                        }
                        return count;
                    }
                });
            }
            return source;
        }
    }
}
