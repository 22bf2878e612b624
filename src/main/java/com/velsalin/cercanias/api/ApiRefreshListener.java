package com.velsalin.cercanias.api;

/**
 * A reduced set of callbacks: success and failure only.
 */
public interface ApiRefreshListener {
    // Llamado por si hay servicio exitoso del servicio
    void onSuccesfullCode(Object data);

    // Llamado por si no hay servicio exitoso del servicio y no requiere refresco de token
    void onFailureCode();
}
