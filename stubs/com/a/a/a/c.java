/*
 * Stand-in for the XML rule library that the app's feed rules were written against (no registry
 * serves it): what a rule reacts to.
 */
package com.a.a.a;

public enum c {
    /** The rule is called with the values of its attribute names. */
    ATTRIBUTE,
    /** The rule is called with the element's text. */
    CHARACTER,
    /** The rule is called at the start tag (true) and at the end tag (false). */
    TAG
}
