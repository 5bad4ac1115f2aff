/*
 * Runs ImChatService.processOfflineMessages with null, using the service of the LoginTask that
 * submits it after a successful login.
 */
package com.quarolin.magicsales.service;

class PostLoginRunnable implements Runnable {
	
	final LoginTask loginTask;
	
	PostLoginRunnable(LoginTask loginTask) {
		this.loginTask = loginTask;
	}

	@Override
	public void run() {
		loginTask.chatService.processOfflineMessages(null);
	}

}
