/*
 * Stand-in for the XML rule library that the app's feed rules were written against (no registry
 * serves it): one rule, matched against an element's location path by the parser b.
 */
package com.a.a.a;

public abstract class a {
    /** What the rule reacts to. */
    public final c type;
    /** The element's location path, e.g. "/rss/channel/item" or "/feed/[uri]entry". */
    public final String path;
    /** For an ATTRIBUTE rule, the attribute names; a name may be "[uri]local". */
    public final String[] attributeNames;

    protected a(final c type, final String path, final String... attributeNames) {
        this.type = type;
        this.path = path;
        this.attributeNames = attributeNames == null ? new String[0] : attributeNames;
    }

    /** TAG rules: true at the start tag, false at the end tag. */
    public void a(final boolean isStart, final Object target) {
    }

    /**
     * ATTRIBUTE rules: the index of the name in attributeNames and the element's value for it, or
     * null where the element lacks that attribute.
     */
    public void a(final int index, final String value, final Object target) {
    }

    /** CHARACTER rules: the element's own text. */
    public void a(final String text, final Object target) {
    }
}
