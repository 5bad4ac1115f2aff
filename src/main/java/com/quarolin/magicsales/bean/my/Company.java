/*
 * Pairs a company's GUID and name with a selection flag, which is the only field that is not text.
 */
package com.quarolin.magicsales.bean.my;

import java.io.Serializable;

/***
 * 公司
 */

public class Company implements Serializable {
	private String CompanyGuid;
	private String CompanyName;
	/**
	 * A boolean field starts false, so a new Company reads as unselected until setIsSelect(true)
	 * is called.
	 */
	private boolean isSelect;

	public String getCompanyGuid() {
		return CompanyGuid;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public String toString() {
		return "Company{" +
				"CompanyGuid='" + CompanyGuid + '\'' +
				", CompanyName='" + CompanyName + '\'' +
				", isSelect=" + isSelect +
				'}';
	}
}
