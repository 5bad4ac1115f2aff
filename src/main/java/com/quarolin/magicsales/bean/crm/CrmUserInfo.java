/*
 * Holds one user's id, name and avatar. CRMDashBoard keeps a list of these and joins their oGuid
 * values into its id string.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;

public class CrmUserInfo implements Serializable {
    private String oGuid;
    private String oName;
    private String oHeadIcon;

    public String getoGuid() {
        return oGuid;
    }

    public String getoHeadIcon() {
        return oHeadIcon;
    }

    public String getoName() {
        return oName;
    }

    public void setoGuid(String oGuid) {
        this.oGuid = oGuid;
    }

    public void setoHeadIcon(String oHeadIcon) {
        this.oHeadIcon = oHeadIcon;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }

    @Override
    public String toString() {
        // The label printed is DataScope, the name of the CRMDashBoard field that holds these
        // objects, not the class name.
        return "DataScope{" +
                "oGuid='" + oGuid + '\'' +
                ", oName='" + oName + '\'' +
                ", oHeadIcon='" + oHeadIcon + '\'' +
                '}';
    }
}
