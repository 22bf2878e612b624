/*
 * Static helpers for building and reading DOM trees: creating an empty document or one with a
 * single root element, appending a named child, and finding direct children by tag name. The
 * lookups look only one level down, unlike getElementsByTagName. Each helper that creates a
 * document builds a new DocumentBuilderFactory on every call.
 */
package com.velsalin.cercanias.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtil{
    /**
     * The returned document has no root element, so callers must append one before adding
     * children.
     */
    public static Document getDocument()
        throws Exception {
        return DocumentBuilderFactory.newInstance()
                                     .newDocumentBuilder()
                                     .newDocument();
    }

    public static Document createDocument(String rootElementName)
        throws ParserConfigurationException {
        Document document = DocumentBuilderFactory.newInstance()
                                                  .newDocumentBuilder()
                                                  .newDocument();

        // A Document allows only one root element, so appending another root to this document
        // later throws a DOMException.
        document.appendChild(document.createElement(rootElementName));

        return document;
    }

    public static Element createChildElement(Element parent, String name) {
        Element element = null;

        // A null parent or an empty name returns null and appends nothing, so callers have to
        // check the result for null.
        if ((parent != null) && !"".equals(name)) {
            element = parent.getOwnerDocument()
                            .createElement(name);
            parent.appendChild(element);
        }

        return element;
    }

    public static Element getChildElement(Element parent, String name)
        throws Exception {
        return getChildElement(parent, name, true);
    }

    /**
     * Only direct children are checked, and the first match in document order wins. If nothing
     * matches and createIfNotExist is true, a new empty child is appended at the end. As a result,
     * the two-argument overload returns null for a non-null parent only when the name is empty.
     */
    public static Element getChildElement(
        Element parent, String name, boolean createIfNotExist)
        throws Exception {
        Element childElement = null;
        NodeList nodeList = parent.getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);

            if ((node.getNodeType() == Node.ELEMENT_NODE) &&
                    name.equals(node.getNodeName())) {

                childElement = (Element)node;

                break;
            }
        }

        if ((childElement == null) && createIfNotExist) {
            childElement = createChildElement(parent, name);
        }

        return childElement;
    }

    /**
     * Returns an empty list rather than null when no direct child has the name; matching
     * grandchildren are not included.
     */
    public static List<Element> getChildElements(Element parent, String name)
        throws Exception {
        List<Element> childElements = new ArrayList<Element>();
        NodeList nodeList = parent.getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);

            if ((node.getNodeType() == Node.ELEMENT_NODE) &&
                    name.equals(node.getNodeName())) {
                childElements.add((Element)node);
            }
        }

        return childElements;
    }

}
