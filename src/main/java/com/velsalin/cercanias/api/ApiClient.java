package com.velsalin.cercanias.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

// Clase para hacer la conexión al servidor
public class ApiClient {

    private static Retrofit globalRetrofit;
    private static OkHttpClient.Builder httpClient;
    private static Retrofit.Builder builder;
    private static ApiInterface apiInterface;

    private static Retrofit getRetrofit() {
        if (globalRetrofit == null) {
            globalRetrofit = createRetrofit();
        }
        return globalRetrofit;
    }

    private static Retrofit createRetrofit() {

        httpClient = new OkHttpClient.Builder();

        // Tiempos de espera de la conexión
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);

        // Configuración de retrofit
        builder = new Retrofit.Builder()
                .baseUrl("http://horarios.renfe.com/cer/horarios/")
                .addConverterFactory(SimpleXmlConverterFactory.create());

        OkHttpClient client = httpClient.build();
        Retrofit retrofit = builder.client(client).build();
        return retrofit;
    }

    public static ApiInterface apiInterface() {
        if (apiInterface == null) {
            apiInterface = getRetrofit().create(ApiInterface.class);
        }
        return apiInterface;
    }
}
