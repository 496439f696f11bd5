/*
 * Checks Validate at the edges of its ranges and on good and bad text input. The code checks
 * return 0 or an error code. The other checks return a boolean for good input. Bad input reaches a
 * dialog, and without a display that throws HeadlessException, which assertThrows detects.
 */
package com.cysavo.si.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;

import org.junit.jupiter.api.Test;

/** Runs headless: a check that shows its dialog throws HeadlessException. */
class ValidateTest {
	
	private final Validate validate = Validate.getInstance();
	
	@Test
	void codeChecksReturnTheirErrorCodesAtTheBounds() {
		// Program numbers 1 through 65535 pass; 0 and 65536 get the range error.
		assertEquals(Validate.PROGRAM_NUMBER_RANGE_ERROR, validate.validatePnIsRange(0));
		assertEquals(0, validate.validatePnIsRange(65535));
		assertEquals(Validate.PROGRAM_NUMBER_RANGE_ERROR, validate.validatePnIsRange(65536));
		
		// -1 and 8192 are outside the PID range. 31 is in range but below 32, the lowest value
		// that passes, and gets the separate standard error.
		assertEquals(Validate.PID_RANGE_ERROR, validate.validatePidIsStandard(-1));
		assertEquals(Validate.PID_STANDARD_ERROR, validate.validatePidIsStandard(31));
		assertEquals(0, validate.validatePidIsStandard(32));
		assertEquals(0, validate.validatePidIsStandard(8191));
		assertEquals(Validate.PID_RANGE_ERROR, validate.validatePidIsStandard(8192));
		
		assertEquals(0, validate.validateVersionNumberIsRange(31));
		assertEquals(Validate.VERSION_NUMBER_RANGE_ERROR, validate.validateVersionNumberIsRange(32));
		assertEquals(Validate.VERSION_NUMBER_RANGE_ERROR, validate.validateVersionNumberIsRange(-1));
	}
	
	@Test
	void goodValuesPassWithoutADialog() {
		assertTrue(validate.validate(null, 8191, 0, 8191, "PID"));
		assertTrue(validate.isNumber(null, "10", "number"));
		assertTrue(validate.isFraction(null, "0.5", "fraction"));
		// Spaces around text do not make a string vacant, and null is not vacant. isNumeric
		// accepts a leading zero and accepts null.
		assertFalse(validate.isVacantString(" a ", null, "empty"));
		assertFalse(validate.isVacantString(null, null, "empty"));
		assertTrue(validate.isNumeric("0123", null, "numeric"));
		assertTrue(validate.isNumeric(null, null, "numeric"));
	}
	
	@Test
	void badValuesReachTheDialog() {
		assertThrows(HeadlessException.class, () -> validate.validate(null, 8192, 0, 8191, "PID"));
		// "01" fails isNumber while "0123" passes isNumeric, so the two checks treat a leading
		// zero differently; "-1" fails isNumeric.
		assertThrows(HeadlessException.class, () -> validate.isNumber(null, "01", "number"));
		assertThrows(HeadlessException.class, () -> validate.isFraction(null, "0..1", "fraction"));
		assertThrows(HeadlessException.class, () -> validate.isVacantString("  ", null, "empty"));
		assertThrows(HeadlessException.class, () -> validate.isNumeric("-1", null, "numeric"));
	}
}
