/*
 * Sends an unavailable presence and disconnects the XmppTool connection on its own thread;
 * ConnectionEventListener starts it on a login conflict.
 */
package com.quarolin.magicsales.util.xmpp;

import org.jivesoftware.smack.packet.Presence;

class DisconnectThread extends Thread
	  {
		final ConnectionEventListener owner;
	    DisconnectThread(ConnectionEventListener owner)
	    {
	      this.owner = owner;
	    }

	    @Override
	    public void run()
	    {
	    	XmppTool.getInstance().getConnection () .disconnect(new Presence(Presence.Type.unavailable)); }
	  }
