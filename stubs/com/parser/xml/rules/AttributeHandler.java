/*
 * Stand-in for the XML rule library, under the second name that some of the app's rules use: an
 * attribute rule whose attribute hook calls handleParsedAttribute.
 */
package com.parser.xml.rules;

import com.a.a.a.a;
import com.a.a.a.c;

public abstract class AttributeHandler extends a {
    protected AttributeHandler(final ElementRule type, final String path, final String... attributeNames) {
        super((c) type, path, attributeNames);
    }

    @Override
    public final void a(final int index, final String value, final Object target) {
        handleParsedAttribute(index, value, target);
    }

    public abstract void handleParsedAttribute(int index, String value, Object target);
}
