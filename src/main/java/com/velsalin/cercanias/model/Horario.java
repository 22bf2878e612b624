/*
 * Plain holder for one timetable row, in which every value is a string and none is checked or
 * converted. The trans fields describe a second leg. The screens treat a null transLinea as a
 * direct trip and read the other trans fields only when it is set.
 */
package com.velsalin.cercanias.model;

public class Horario {

    private String linea;
    private String horaSalida;
    private String horaLlegada;
    private String duracion;
    private String transEnlace;
    private String transHoraLlegada;
    private String transHoraSalida;
    private String transLinea;

    /**
     * The empty constructor leaves every field null, which the screens read as a direct trip with
     * no times to show.
     */
    public Horario() {
    }

    /**
     * All eight arguments are strings, so passing them in the wrong order compiles but shuffles
     * the columns on screen. The order matches the field order above.
     */
    public Horario(String linea, String horaSalida, String horaLlegada, String duracion, String transEnlace, String transHoraLlegada, String transHoraSalida, String transLinea) {
        this.linea = linea;
        this.horaSalida = horaSalida;
        this.horaLlegada = horaLlegada;
        this.duracion = duracion;
        this.transEnlace = transEnlace;
        this.transHoraLlegada = transHoraLlegada;
        this.transHoraSalida = transHoraSalida;
        this.transLinea = transLinea;
    }

    public String getTransEnlace() {
        return transEnlace;
    }

    public void setTransEnlace(String transEnlace) {
        this.transEnlace = transEnlace;
    }

    public String getTransHoraLlegada() {
        return transHoraLlegada;
    }

    public void setTransHoraLlegada(String transHoraLlegada) {
        this.transHoraLlegada = transHoraLlegada;
    }

    public String getTransHoraSalida() {
        return transHoraSalida;
    }

    public void setTransHoraSalida(String transHoraSalida) {
        this.transHoraSalida = transHoraSalida;
    }

    public String getTransLinea() {
        return transLinea;
    }

    public void setTransLinea(String transLinea) {
        this.transLinea = transLinea;
    }

    public String getLinea() {
        return linea;
    }

    public void setLinea(String linea) {
        this.linea = linea;
    }

    public String getHoraSalida() {
        return horaSalida;
    }

    public void setHoraSalida(String horaSalida) {
        this.horaSalida = horaSalida;
    }

    public String getHoraLlegada() {
        return horaLlegada;
    }

    public void setHoraLlegada(String horaLlegada) {
        this.horaLlegada = horaLlegada;
    }

    public String getDuracion() {
        return duracion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

}
