/*
 * Thread that PresencePacketListener starts for each presence containing a destroy element; its
 * run only writes a log line.
 */
package com.quarolin.magicsales.util.xmpp;

import com.quarolin.magicsales.util.Logger;

/**
 * 操作删除的线程
 * 
 *
 */
class OperateDeleteThread extends Thread
{
	final PresencePacketListener listener;
	OperateDeleteThread(PresencePacketListener listener){
		this.listener = listener;
	}
	
  @Override
  public void run()
  {
	  Logger.info(ConnectionListenerManager.tag, "operate delete is run ");
  }
}
