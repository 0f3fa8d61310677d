/*
 * A Head that can take its sequence from one counter shared by all instances; the first
 * generateSequence call yields 1.
 */
package com.pelvonix.iov.common.entity;

import java.util.concurrent.atomic.AtomicInteger;

/** 请求消息：带自增流水号 */
public class Request extends Head {
    private static final long serialVersionUID = 1L;
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public Request() {
    }

    public Request(byte[] bytes) {
        super(bytes);
    }

    public void generateSequence() {
        sequence = SEQUENCE.incrementAndGet();
    }
}
