/*
 * Watches incoming presence packets and starts an OperateDeleteThread for each one whose
 * serialized XML contains a destroy element. The test is a plain substring match on that XML.
 */
package com.quarolin.magicsales.util.xmpp;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

/**
 * 在线修改监听
 * 
 *
 */
class PresencePacketListener implements PacketListener
{
	final ConnectionListenerManager manager;
	PresencePacketListener(ConnectionListenerManager manager){
		this.manager = manager;
	}
	
  @Override
  public void processPacket(Packet packet)
  {
    if ((packet instanceof Presence))
    {
      Presence presence = (Presence)packet;
      String presenceXml = presence.toXML();
      if ((presenceXml != null) && (presenceXml.contains("<destroy>")))
      {
        String from = presence.getFrom();
        Presence.Type type = presence.getType();

        // The bare JID is the sender address up to the first slash; for user@host/res it is
        // user@host.
        String fromBareJid = from.split("/")[0];
        OperateDeleteThread operateDelete = new OperateDeleteThread(this);
        operateDelete.start();
      } 
    } 
  }
}
