/*
 * Background thread that calls MainActivity.checkTriggerField with its slot about every two
 * milliseconds until MainActivity.simStateFlag becomes true. Any exception, including an interrupt
 * during sleep, also ends the loop.
 */
package com.elvitec.game.ltzj2014;

final class GameLoopThread extends Thread {
  final MainActivity activity;
  private final int slot;

  GameLoopThread(MainActivity activity, int _slot) {
    this.activity = activity;
    slot = _slot;
  }

  @Override
  public final void run() {
    try {
      while (!MainActivity.simStateFlag) {
        MainActivity.checkTriggerField(activity, slot);
        sleep(2);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
