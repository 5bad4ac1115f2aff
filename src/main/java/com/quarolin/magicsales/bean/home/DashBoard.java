/*
 * Groups dashboard summary data: five scalar figures kept as strings plus three lists of
 * SaleTrend, SaleHopper and PerformanceRanking entries. Callers fill it through the setters and
 * read it back through the getters. toString builds one line that embeds each list's own toString
 * output.
 */
package com.quarolin.magicsales.bean.home;

import com.quarolin.magicsales.bean.crm.PerformanceRanking;

import java.io.Serializable;
import java.util.ArrayList;

public class DashBoard  implements Serializable {

    /**
     * The five scalar fields are Strings, so any numeric use requires parsing by the caller; none
     * happens here.
     */
    private String AllValue;
    private String SaleTarget;
    private String Completed;
    private String PlanCompleted;
    private String StepCount;
    /**
     * Each list field shares its name with its element type, but inside the angle brackets Java
     * still resolves the name to the type. The setters keep the caller's list reference without
     * copying it, so later changes to that list show through the getters.
     */
    private ArrayList<SaleTrend> SaleTrend;
    private ArrayList<SaleHopper> SaleHopper;
    private ArrayList<PerformanceRanking> PerformanceRanking;
    
	public String getAllValue() {
		return AllValue;
	}
	public String getCompleted() {
		return Completed;
	}
	public ArrayList<PerformanceRanking> getPerformanceRanking() {
		return PerformanceRanking;
	}
	public String getPlanCompleted() {
		return PlanCompleted;
	}
	public ArrayList<SaleHopper> getSaleHopper() {
		return SaleHopper;
	}
	public String getSaleTarget() {
		return SaleTarget;
	}
	public ArrayList<SaleTrend> getSaleTrend() {
		return SaleTrend;
	}
	public String getStepCount() {
		return StepCount;
	}
	public void setAllValue(String allValue) {
		AllValue = allValue;
	}
	public void setCompleted(String completed) {
		Completed = completed;
	}
	public void setPerformanceRanking(ArrayList<PerformanceRanking> performanceRanking) {
		PerformanceRanking = performanceRanking;
	}
	public void setPlanCompleted(String planCompleted) {
		PlanCompleted = planCompleted;
	}
	public void setSaleHopper(ArrayList<SaleHopper> saleHopper) {
		SaleHopper = saleHopper;
	}
	public void setSaleTarget(String saleTarget) {
		SaleTarget = saleTarget;
	}
	public void setSaleTrend(ArrayList<SaleTrend> saleTrend) {
		SaleTrend = saleTrend;
	}
	public void setStepCount(String stepCount) {
		StepCount = stepCount;
	}
	@Override
	public String toString() {
		return "DashBoard{" +
				"AllValue='" + AllValue + '\'' +
				", SaleTarget='" + SaleTarget + '\'' +
				", Completed='" + Completed + '\'' +
				", PlanCompleted='" + PlanCompleted + '\'' +
				", StepCount='" + StepCount + '\'' +
				", SaleTrend=" + SaleTrend +
				", SaleHopper=" + SaleHopper +
				", PerformanceRanking=" + PerformanceRanking +
				'}';
	}
}
