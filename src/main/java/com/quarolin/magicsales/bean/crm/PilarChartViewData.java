/*
 * Holds one chart bar's label and numeric value as plain get/set pairs, with no checks on either.
 */
package com.quarolin.magicsales.bean.crm;

/**
 * 柱状图的一根柱子：名称和数值。
 */
public class PilarChartViewData {
	private String name;
	private double value;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
}
