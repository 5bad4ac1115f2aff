package com.quarolin.magicsales.engine2;

import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

public class ModifyResponsibleEngine {

    /**
     * The reply is only logged, never parsed, so the caller gets no result or error back.
     */
    public void modifyResponsible(String mActionGuid, String userGuid) {
        String result = ServiceRequest.getInstance().updateTaskChiefUser(
                mActionGuid, userGuid);
        Logger.info("ModifyResponsibleEngine", "modifyResponsible: "
                + result);
    }
}
