package com.quarolin.magicsales.engine;

import com.quarolin.magicsales.request.ServiceRequest;

public class CommandEngine {
	/**
	 * Nothing from inviteUser is read or passed back to the caller.
	 */
	public void execute(String phoneNumber) {
		ServiceRequest.getInstance().inviteUser(phoneNumber);
	}

}
