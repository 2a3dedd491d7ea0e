/*
 * Extends java.util.Timer with a shared long counter, starting at the constructor's value, that
 * callers read and change atomically.
 */
package com.valbevio.common.utils;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongUnaryOperator;

public class CountDownTimer extends Timer {

	protected final AtomicLong counter;

	public CountDownTimer(boolean isDaemon, long countDownMs) {
		super(isDaemon);
		this.counter = new AtomicLong(countDownMs);
	}

	/**
	 * AtomicLong may rerun the function under contention, so it should have no side effects;
	 * returns the stored result.
	 */
	public long updateAndGet(LongUnaryOperator updateFunction) {
		return this.counter.updateAndGet(updateFunction);
	}

	public long get() {
		return this.counter.get();
	}
}
