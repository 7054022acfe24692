package com.obrotec.android.app.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrotec.android.app.Obrotec;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the API. The base URL is the system property obrotec.api.url
 * when it is set. The session's token is read on every request, so one client serves before and
 * after a login or logout.
 */
public class ServiceGenerator {

    public static final String BASE_URL = "https://www.obrotec.com/api/v1/";
    /**
     * The API sends its dates as ISO 8601 with milliseconds and offset.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    private ServiceGenerator() {
    }

    public static <S> S createService(Class<S> serviceClass) {
        Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String token = Obrotec.getSessionManager().getToken();
                if (token != null) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            }
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("obrotec.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        return retrofit.create(serviceClass);
    }
}
