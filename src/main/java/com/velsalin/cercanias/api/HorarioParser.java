/*
 * Downloads an XML timetable from a URL fixed at construction and turns each Horario element into
 * a Horario object. main() downloads and parses in one blocking step, and Android refuses network
 * access on the main thread, so main() belongs on a worker thread. Each value is read as the first
 * text child of a named descendant element. For trips with a transfer, the lines, departure times
 * and arrival times of the two legs go into separate fields.
 */
package com.velsalin.cercanias.api;

import android.content.Context;

import com.velsalin.cercanias.model.Horario;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HorarioParser {
    Context context;
    /**
     * Stays null if the string given to the constructor is malformed, in which case main() throws
     * inside its try block and returns null.
     */
    private URL url;

    public HorarioParser(String xmlUrl, Context context) {
        this.context=context;
        try {
            this.url = new URL(xmlUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any exception. Otherwise it returns the entries in document order, and the
     * list is empty when the document has no Horario element.
     */
    public ArrayList<Horario> main(){
        ArrayList<Horario> horarios = new ArrayList<>();
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(url.openConnection().getInputStream());
            // getElementsByTagName searches all descendants, not only direct children, and the
            // same applies to every per-field lookup below.
            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("Horario");

            for (int s = 0; s < nodeList.getLength(); s++) {
                Node fstNode = nodeList.item(s);
                if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element fstElmnt = (Element) fstNode;

                    // If Duracion is missing or empty, item(0) or its child is null, and the
                    // resulting exception discards the whole list rather than just this entry.
                    String duracion = fstElmnt.getElementsByTagName("Duracion").item(0).getChildNodes().item(0).getNodeValue();
                    // A transfer is recognised only by the presence of a Transbordo element; its
                    // contents are never read.
                    boolean transbordo = fstElmnt.getElementsByTagName("Transbordo").item(0)!=null && fstElmnt.getElementsByTagName("Transbordo").item(0).getNodeType()== Node.ELEMENT_NODE;

                    String enlace = null;
                    if (transbordo) {
                        enlace = fstElmnt.getElementsByTagName("Enlace").item(0).getChildNodes().item(0).getNodeValue();
                    }

                    NodeList llegada = fstElmnt.getElementsByTagName("HoraLlegada");
                    String llegada1 = null;
                    String llegada2 = null;
                    // With one HoraLlegada, that time goes into llegada2. With two, for example
                    // 10:05 and 10:40, llegada1 gets 10:05 and llegada2 gets 10:40. Any third is
                    // ignored, and having none sends control to the else branch, where item(0) is
                    // null and the entry throws.
                    if (llegada.getLength()==1){
                        llegada2 = llegada.item(0).getChildNodes().item(0).getNodeValue();
                    }
                    else {
                        llegada1 = llegada.item(0).getChildNodes().item(0).getNodeValue();
                        llegada2 = llegada.item(1).getChildNodes().item(0).getNodeValue();
                    }

                    NodeList linea = fstElmnt.getElementsByTagName("Linea");
                    String linea1 = null;
                    String linea2 = null;

                    // For a direct trip only the first Linea is used and linea2 stays null. With a
                    // transfer, a single Linea goes into linea2, and two fill linea1 and then
                    // linea2, matching the arrival split.
                    if (!transbordo) {
                        linea1 = linea.item(0).getChildNodes().item(0).getNodeValue();
                    } else {
                        if (linea.getLength()==1){
                        linea2 = linea.item(0).getChildNodes().item(0).getNodeValue();}
                        else{
                            linea1 = linea.item(0).getChildNodes().item(0).getNodeValue();
                            linea2 = linea.item(1).getChildNodes().item(0).getNodeValue();
                        }
                    }

                    NodeList salida = fstElmnt.getElementsByTagName("HoraSalida");
                    String salida1 = null;
                    String salida2 = null;
                    // HoraSalida follows the same rule as Linea, so salida2 stays null for a trip
                    // without a transfer.
                    if (!transbordo) {
                        salida1 = salida.item(0).getChildNodes().item(0).getNodeValue();
                    } else {
                        if (salida.getLength()==1){
                        salida2 = salida.item(0).getChildNodes().item(0).getNodeValue();}
                        else{
                            salida1 = salida.item(0).getChildNodes().item(0).getNodeValue();
                            salida2 = salida.item(1).getChildNodes().item(0).getNodeValue();
                        }
                    }

                    // The argument order differs from the order of the local variables: llegada2
                    // is passed third and llegada1 sixth, so swapping them here would silently
                    // swap the two arrival times.
                    Horario horario = new Horario(linea1, salida1, llegada2, duracion, enlace, llegada1, salida2, linea2);

                    horarios.add(horario);

                }//end of if clause
            }

        }
        catch (Exception e) {
            // A failed download or an unreadable entry gives null rather than a short list.
            return null;
        }
        return horarios;
    }  
}
