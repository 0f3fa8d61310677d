/*
 * A Request addressed to the icu node that takes a fresh sequence number when it is constructed.
 */
package com.pelvonix.iov.common.entity;

/** 下发给车载终端的命令 */
public class Command extends Request {
    private static final long serialVersionUID = 1L;

    public Command() {
        dest = MessageNode.icu;
        generateSequence();
    }
}
