/*
 * Checks that ProgressFlags.stageToIndex returns -1 for an empty string, a short one and two
 * 16-character strings that are not codes.
 */
package com.elvitec.game.ltzj2014.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgressFlagsTest {
	@Test
	public void activationCodeCheckRefusesWhatIsNotACode() {
		assertEquals(-1, ProgressFlags.stageToIndex(""));
		assertEquals(-1, ProgressFlags.stageToIndex("12AB"));
		assertEquals(-1, ProgressFlags.stageToIndex("XYZXYZXYZXYZXYZX"));
		assertEquals(-1, ProgressFlags.stageToIndex("0123456789ABCDEF"));
	}
}
