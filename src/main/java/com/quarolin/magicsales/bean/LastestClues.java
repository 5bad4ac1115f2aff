/*
 * Carries four string properties of a clue record (PKGuid, PKName, company name and creation time)
 * with plain getters and setters.
 */
package com.quarolin.magicsales.bean;

public class LastestClues {
	private String PKGuid;
	private String PKName;
	private String CompanyName;
	private String CreateDateTime;
	public String getCompanyName() {
		return CompanyName;
	}
	public String getCreateDateTime() {
		return CreateDateTime;
	}
	public String getPKGuid() {
		return PKGuid;
	}
	public String getPKName() {
		return PKName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}
	public void setPKGuid(String pKGuid) {
		PKGuid = pKGuid;
	}
	public void setPKName(String pKName) {
		PKName = pKName;
	}
	@Override
	public String toString() {
		return "LastestClues [PKGuid=" + PKGuid + ", PKName=" + PKName + ", CompanyName=" + CompanyName + ", CreateDateTime=" + CreateDateTime + "]";
	}

}
