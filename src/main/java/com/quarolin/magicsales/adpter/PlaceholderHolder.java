/*
 * Empty holder type with no fields or behaviour of its own.
 */
package com.quarolin.magicsales.adpter;

class PlaceholderHolder {
}
