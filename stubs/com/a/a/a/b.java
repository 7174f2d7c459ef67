/*
 * Stand-in for the XML rule library that the app's feed rules were written against (no registry
 * serves it): the parser. It reads a document namespace-aware and calls every rule whose path
 * equals the element's location path, each step written "[namespace-uri]name" when the element
 * has a namespace and "name" when it has none. An ATTRIBUTE rule is called for every one of its
 * attribute names, in the rule's order, with the element's value or null where the element lacks
 * that attribute.
 */
package com.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class b {
    private final List<a> rules;

    public b(final List<? extends a> rules) {
        this.rules = new ArrayList<a>(rules);
    }

    /** Parses the document and hands target to every rule call. */
    public void parse(final InputStream in, final Object target) throws IOException, SAXException {
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new InputSource(in), new Walker(target));
        } catch (final ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    private final class Walker extends DefaultHandler {
        private final Object target;
        private final List<String> paths = new ArrayList<String>();
        private final List<StringBuilder> texts = new ArrayList<StringBuilder>();

        Walker(final Object target) {
            this.target = target;
        }

        @Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
            final String parent = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
            final String step = uri == null || uri.length() == 0 ? localName : "[" + uri + "]" + localName;
            final String path = parent + "/" + step;
            paths.add(path);
            texts.add(new StringBuilder());
            for (final a rule : rules) {
                if (!rule.path.equals(path)) {
                    continue;
                }
                if (rule.type == c.TAG) {
                    rule.a(true, target);
                } else if (rule.type == c.ATTRIBUTE) {
                    for (int i = 0; i < rule.attributeNames.length; i++) {
                        rule.a(i, valueOf(attributes, rule.attributeNames[i]), target);
                    }
                }
            }
        }

        @Override
        public void characters(final char[] ch, final int start, final int length) {
            texts.get(texts.size() - 1).append(ch, start, length);
        }

        @Override
        public void endElement(final String uri, final String localName, final String qName) {
            final int last = paths.size() - 1;
            final String path = paths.remove(last);
            final String text = texts.remove(last).toString();
            for (final a rule : rules) {
                if (!rule.path.equals(path)) {
                    continue;
                }
                if (rule.type == c.TAG) {
                    rule.a(false, target);
                } else if (rule.type == c.CHARACTER && text.trim().length() > 0) {
                    rule.a(text, target);
                }
            }
        }
    }

    /** name is "local" for an attribute without a namespace, or "[uri]local". */
    static String valueOf(final Attributes attributes, final String name) {
        if (name.startsWith("[")) {
            final int close = name.indexOf(']');
            return attributes.getValue(name.substring(1, close), name.substring(close + 1));
        }
        return attributes.getValue("", name);
    }
}
