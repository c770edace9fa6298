/*
 * Streams a file from a full or relative URL; @Streaming keeps Retrofit from buffering the whole
 * body.
 */
package cn.lorleria.hw_padews.net.api;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApiCenter {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
