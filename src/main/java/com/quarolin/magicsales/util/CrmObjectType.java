/*
 * Maps the CRM object codes "101" to "109" to display labels; labelFromCode scans the constants in
 * declaration order and returns the label of the first one whose code matches.
 */
package com.quarolin.magicsales.util;

public enum CrmObjectType {
	TYPE_1("市场活动","101"),
	TYPE_2("销售线索","102"),
	TYPE_3("客户","103"),
	TYPE_4("联系人","104"),
	TYPE_5("销售机会","105"),
	TYPE_6("合同","106"),
	TYPE_7("活动记录","107"),
	TYPE_8("产品","108"),
	TYPE_9("竞争对手","109");
	
	// 成员变量
    private String label;
    private String code;

    // 构造方法
    private CrmObjectType(String label, String code) {
        this.label = label;
        this.code = code;
    }
    
    public static String labelFromCode(String code) {
    	String label = "";
    	for(CrmObjectType type : CrmObjectType.values()) {
    		// A code that matches no constant leaves the label as the empty string. A null code
    		// throws NullPointerException, because equals is called on it.
    		if(code.equals(type.getCode())) {
    			label = type.label;
    			break;
    		}
    	}
    	return label;
    }

	public String getCode() {
		return code;
	}
	
}
