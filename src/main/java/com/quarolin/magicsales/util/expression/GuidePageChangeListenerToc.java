/*
 * Declares an empty class with no fields or methods.
 */
package com.quarolin.magicsales.util.expression;

public class GuidePageChangeListenerToc {
}
