/*
 * Builds one shared Retrofit client and the ApiInterface proxy made from it, the first time either
 * is needed. apiInterface() calls getRetrofit(), which calls createRetrofit() only while
 * globalRetrofit is null, so later calls reuse both objects. Responses declared as Document are
 * parsed with the DOM parser, and every other response type is passed to the Simple XML converter.
 */
package com.velsalin.cercanias.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

// Clase para hacer la conexión al servidor
public class ApiClient {

    /**
     * Set once by the first createRetrofit() call and never reset in this class, so the timeouts
     * and base URL stay fixed for the life of the process.
     */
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

        // The connect, write and read phases each get their own 30-second limit, so a stalled
        // phase ends the call instead of leaving it waiting.
        httpClient = new OkHttpClient.Builder();

        // Tiempos de espera de la conexión
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);

        // Configuración de retrofit
        builder = new Retrofit.Builder()
                .baseUrl("http://horarios.renfe.com/cer/horarios/")
                .addConverterFactory(new Converter.Factory() {
                    // Las respuestas que se piden como Document se leen con el parser DOM
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Returning null tells Retrofit that this factory does not handle the
                        // type, so Retrofit asks the next one. This factory is registered before
                        // the Simple XML factory so that it sees Document types first.
                        if (type != Document.class)
                            return null;
                        return body -> {
                            try {
                                // Reads the whole body stream into an in-memory DOM tree, creating
                                // a new factory and builder for each response.
                                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body.byteStream());
                            } catch (ParserConfigurationException | SAXException e) {
                                // Wrapping the exception as an IOException sends a malformed body
                                // down the Call's failure path, the same way as a network error.
                                throw new IOException(e);
                            }
                        };
                    }
                })
                .addConverterFactory(SimpleXmlConverterFactory.create());

        OkHttpClient client = httpClient.build();
        // Retrofit requires the base URL to end in '/'. Relative endpoint paths such as
        // horarios.jsp resolve against it.
        return builder.client(client).build();
    }

    public static ApiInterface apiInterface() {
        if (apiInterface == null) {
            apiInterface = getRetrofit().create(ApiInterface.class);
        }
        return apiInterface;
    }
}
