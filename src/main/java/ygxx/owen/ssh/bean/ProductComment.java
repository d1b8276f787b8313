/*
 * Serializable bean for one product comment: the commenter's name and icon, the comment text and
 * its time as a Date, read through getters.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.Date;

public class ProductComment implements Serializable {
	private String commentUserName;
	private String commentUserIcon;
	private String comment;
	private Date commentTime;

	public String getCommentUserName() {
		return commentUserName;
	}

	public String getCommentUserIcon() {
		return commentUserIcon;
	}

	public String getComment() {
		return comment;
	}

	public Date getCommentTime() {
		return commentTime;
	}
}
