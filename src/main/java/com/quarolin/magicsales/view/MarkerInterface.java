/*
 * Empty interface with no members; types implement it only as a tag.
 */
package com.quarolin.magicsales.view;

public interface MarkerInterface {

}
