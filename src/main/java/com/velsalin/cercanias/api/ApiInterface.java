/*
 * Declares the single timetable request: a GET on horarios.jsp whose six arguments become the
 * query parameters nucleo, o, d, df, hd and ho, with the reply returned as a parsed DOM Document.
 */
package com.velsalin.cercanias.api;

import org.w3c.dom.Document;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

// Metodos de retrofit
public interface ApiInterface {
    @GET("horarios.jsp?")
    Call<Document> getTimetable(@Query("nucleo") String nucleo,
                            @Query("o") String origin,
                            @Query("d") String destination,
                            @Query("df") String date,
                            @Query("hd") String dep_hour,
                            @Query("ho") String arr_hour);
}
