/*
 * Stand-in for the XML rule library, under the second name that some of the app's rules use:
 * what a rule reacts to. com.a.a.a.c implements it.
 */
package com.parser.xml.rules;

public interface ElementRule {
}
