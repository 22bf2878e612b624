package com.velsalin.cercanias.api;

/**
 * Callbacks for the outcome of a service call, split by success, server error code and connection
 * failure.
 */
public interface ApiListener {
    // Llamado por si hay servicio exitoso del servicio
    void onSuccesfullCode(Object data);

    // Llamado por si no hay servicio exitoso del servicio y no requiere refresco de token
    void onFailureCode();

    // Llamado por si hay un error de conexión
    void onConnectionFailure();

    // Error al enviar la información, con su código de error
    void onDataError(int errorCode);

    // Llamado por si el token de acceso es nulo
    void onNullAccessToken();

    // Error de presentarse docket ya existente
    void onDocketAlreadyExistError();
}
