package com.velsalin.cercanias.api;

/**
 * These constants are named after HTTP status codes. Codes 402, 405 and 406 carry meanings of
 * their own for these services.
 */
public class ApiCode {

    // Código exitoso por los servicios de la API -- Introducción de datos
    public final static int API_CODE_SUCCESSFUL = 200;

    // Código exitoso por los servicios de la API -- Creación de datos
    public final static int API_CODE_SUCCESSFUL_CREATION = 201;

    // Error interno del servidor
    public final static int API_SERVER_REQUEST_FAILURE = 500;

    // Error de fallo al enviar los datos para ingreso
    public final static int API_CODE_INCORRECT_LOGIN = 400;

    // Error de fallo por token expirado
    public final static int API_CODE_EXPIRED_TOKEN = 401;

    // Error de fallo por refresh token expirado
    public final static int API_CODE_EXPIRED_REFRESH_TOKEN = 402;

    // Error de fallo al enviar datos
    public final static int API_FAILURE_SEND_DATA = 403;

    // Errorr de fallo al crear un datos
    public final static int API_FAILURE_DOCKET_ALREADY_EXIST = 405;

    // Error por contraseña cambiada
    public final static int API_FAILURE_PW_CHANGED = 406;
}
