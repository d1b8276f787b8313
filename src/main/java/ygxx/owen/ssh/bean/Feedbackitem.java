package ygxx.owen.ssh.bean;

/**
 * Reply of the feedback call: the plain errcode and errMsg.
 */
public class Feedbackitem extends ProductErr {
}
