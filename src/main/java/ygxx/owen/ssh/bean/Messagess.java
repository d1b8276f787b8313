/*
 * Serializable bean for one message: its id, title, content, an integer state and the send time as
 * a Date. It offers getters only, so none of its fields can be changed through it.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.Date;

public class Messagess implements Serializable {
	private int id;
	private String messageTitle;
	private String messageContent;
	private int messageState;
	private Date sendTime;

	public int getId() {
		return id;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public int getMessageState() {
		return messageState;
	}

	public Date getSendTime() {
		return sendTime;
	}
}
