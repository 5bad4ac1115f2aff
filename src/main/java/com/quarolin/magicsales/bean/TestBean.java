/*
 * Empty class with no fields or methods.
 */
package com.quarolin.magicsales.bean;

public class TestBean {
}
