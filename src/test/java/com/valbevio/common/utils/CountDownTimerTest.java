/*
 * Checks that updateAndGet applies the function to the remaining milliseconds and that get then
 * reports the new value.
 */
package com.valbevio.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CountDownTimerTest {

  @Test
  void countsDown() {
    CountDownTimer timer = new CountDownTimer(true, 1000);
    try {
      assertEquals(900, timer.updateAndGet(ms -> ms - 100));
      assertEquals(900, timer.get());
    } finally {
      timer.cancel();
    }
  }
}
