/*
 * Declares an empty package-private class with no members and no behavior.
 */
package com.quarolin.magicsales.activity;

class EmptyPlaceholder {
}
