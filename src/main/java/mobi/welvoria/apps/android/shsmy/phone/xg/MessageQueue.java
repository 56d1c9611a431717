/*
 * Holds push messages in two synchronized lists: a first-in-first-out send queue drained by poll,
 * and a list of messages waiting for acknowledgement. Entries in both lists can be found and
 * removed by message id. Enqueuing a message also drops any waiting entry with the same id, so
 * re-enqueuing a message takes it off the wait list.
 */
package mobi.welvoria.apps.android.shsmy.phone.xg;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.xg.model.PushMessage;

public class MessageQueue {
	private List<PushMessage> ackWaitList=new ArrayList<PushMessage>();
	private List<PushMessage> sendQueue=new ArrayList<PushMessage>();

	/**
	 * Removes and returns the oldest queued message, or returns null when the queue is empty.
	 */
	public synchronized PushMessage poll(){
		PushMessage message = null;
		if(sendQueue.size()>0){
			message  = sendQueue.get(0);
			sendQueue.remove(0);
		}
		return message;
	}

	/**
	 * Linear scan that removes and returns only the first entry with a matching id, or null if
	 * none matches.
	 */
	public synchronized PushMessage removeWaiting(long msgId){
		PushMessage message;
		int s = ackWaitList.size();
		if(s>0){
			int i =0;
			while(i<s){
				if(ackWaitList.get(i).getMsgId()== msgId){
					message = ackWaitList.get(i);
					ackWaitList.remove(i);
					return message;
				}
				i++;
			}
		}
		return null;
	}



	public synchronized void addWaiting(PushMessage Message){
		ackWaitList.add(Message);
	}

	public synchronized PushMessage removeQueued(long msgId){
		PushMessage message;
		int s = sendQueue.size();
		if(s>0){
			int i =0;
			while(i<s){
				if(sendQueue.get(i).getMsgId() == msgId){
					message = sendQueue.get(i);
					sendQueue.remove(i);
					return message;
				}
				i++;
			}
		}
		return null;
	}



	public synchronized void enqueue(PushMessage Message){
		sendQueue.add(Message);
		// Runs after the add, so a stale wait entry for the same message is cleared.
		removeWaiting(Message.getMsgId());
	}

}
