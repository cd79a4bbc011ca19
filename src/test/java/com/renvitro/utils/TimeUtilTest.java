package com.renvitro.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilTest {

	@Test
	public void fractionsKeepTheirLeadingZeros() {
		assertEquals(3725050, TimeUtil.transToMillisecond("01:02:05.05"));
		assertEquals("00:01.005", TimeUtil.transToDatetime(1005, true));
		assertEquals("00:00.500", TimeUtil.transToDatetime(500, true));
	}
}
