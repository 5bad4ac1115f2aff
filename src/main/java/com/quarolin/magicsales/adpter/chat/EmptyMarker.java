/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quarolin.magicsales.adpter.chat;

class EmptyMarker {
}
