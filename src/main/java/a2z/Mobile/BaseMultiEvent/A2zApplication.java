/*
 * Holds the process-wide HTTP client and API service, built once when the application starts and
 * reached through the static instance set in onCreate. The client does its TLS through the socket
 * factory and trust manager that TrustedSslFactory supplies.
 */
package a2z.Mobile.BaseMultiEvent;

import a2z.Mobile.BaseMultiEvent.rewrite.data.remote.ApiService;
import a2z.Mobile.BaseMultiEvent.utils.TrustedSslFactory;

import android.app.Application;

import okhttp3.OkHttpClient;

public class A2zApplication extends Application {
    private static A2zApplication instance;

    private OkHttpClient httpClient;
    private ApiService apiService;

    public static A2zApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the client is built, so getInstance returns null until onCreate has run.
        instance = this;
        TrustedSslFactory sslFactory = new TrustedSslFactory(this);
        httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslFactory.getSocketFactory(), sslFactory.getTrustManager())
                .build();
        apiService = new ApiService();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
