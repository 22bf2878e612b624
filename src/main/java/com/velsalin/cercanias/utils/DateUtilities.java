/*
 * Formats and parses dates as strings in three patterns: a display date, a UTC timestamp and a
 * compact date for the timetable service. Each call builds a fresh SimpleDateFormat, so no
 * formatter is shared between threads. Parsing returns null instead of throwing.
 */
package com.velsalin.cercanias.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtilities {
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final String UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String API_FORMAT = "yyyyMMdd";

    /**
     * A new instance per call avoids sharing SimpleDateFormat, which is not thread-safe.
     */
    private static SimpleDateFormat getFormat(String pattern, boolean utc) {
        // Locale.US keeps the digits ASCII whatever the device's locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        // In strict mode, input like 31/02/2024 is refused instead of rolled over into March.
        sdf.setLenient(false);
        if (utc)
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf;
    }

    // Fecha tal como se muestra en pantalla y se pasa al selector
    public static String getDateToString(Date date) {
        return getFormat(DATE_FORMAT, false).format(date);
    }

    // Devuelve null si el texto no es una fecha válida
    public static Date getStringToDate(String date) {
        return parse(DATE_FORMAT, false, date);
    }

    public static String getDateToUTCString(Date date) {
        return getFormat(UTC_FORMAT, true).format(date);
    }

    public static Date getUTCStringToDate(String date) {
        return parse(UTC_FORMAT, true, date);
    }

    // Fecha del parámetro df del servicio de horarios
    public static String getDateToStringApi(Date date) {
        return getFormat(API_FORMAT, false).format(date);
    }

    /**
     * Returns null both for null input and for text the pattern cannot parse, so callers must
     * check for null.
     */
    private static Date parse(String pattern, boolean utc, String date) {
        if (date == null)
            return null;
        try {
            return getFormat(pattern, utc).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
