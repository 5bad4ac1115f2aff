/*
 * Declares an empty package-private class with no members.
 */
package com.quarolin.magicsales.util;

class EmptyMarker {
}
