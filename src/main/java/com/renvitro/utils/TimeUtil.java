package com.renvitro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * 时间（字符串）转换.
 *
 */
public class TimeUtil {
	/**
	 * Transform the time-string of &quot;HH:mm:ss.SSS&quot; type
	 * to milliseconds.
	 *
	 * @param datetime
	 *            the time string
	 * @return the milliseconds, or -1 if the string is null
	 */
	public static long transToMillisecond(String datetime) {
		if (datetime == null)
			return -1;
		datetime = datetime.trim();
		long second = 0;
		int power = 0;
		int decimal = 0;
		int length = datetime.length();
		int offset = length;

		// Scans from the end so each ':' segment is scaled by the next power of 60. For example,
		// "01:02:05.5" gives 500 ms + 5 + 2*60 + 1*3600 s = 3725500.
		for (int i = length - 1; i >= 0; i--) {
			switch (datetime.charAt(i)) {
			case '.':
				decimal = Math.abs(Integer
						.parseInt(datetime.substring(i + 1, offset)));
				// Pads the fraction to milliseconds by its digit count: ".5" gives 500, ".05" gives
				// 50 and ".25" gives 250. Three digits are kept as they are.
				for (int d = offset - i - 1; d < 3; d++)
					decimal = decimal * 10;
				offset = i;
				break;

			case ':':
				int temp = Math.abs(Integer.parseInt(datetime.substring(i + 1,
						offset)));
				second = second + temp * pow(60, power);
				power++;
				offset = i;
				break;

			default:
				// The leading segment has no separator before it, so it is added when the scan
				// reaches index 0.
				if (i == 0) {
					temp = Math.abs(Integer.parseInt(datetime.substring(0,
							offset)));
					second = second + temp * pow(60, power);
				}
				break;
			}
		}

		second = second * 1000 + decimal;
		return second;
	}

	/**
	 * Transform the time-millisecond to a &quot;mm:ss&quot; (or
	 * &quot;HH:mm:ss&quot;) type string.
	 *
	 * @param millisecond
	 *            the time-millisecond
	 * @param includeMillis
	 *            whether to append the milliseconds
	 * @return the time string
	 */
	public static String transToDatetime(long millisecond, boolean includeMillis) {
		if (millisecond <= 0)
			return "00:00";

		int decimal = (int) (millisecond % 1000);
		long time = millisecond / 1000;
		Vector digits = new Vector();
		// Builds the fields least significant first. For example, 3725000 ms gives 5, 2, 1,
		// printed as "01:02:05".
		while (time >= 60) {
			digits.addElement(String.valueOf(time % 60));
			time = time / 60;
		}
		if (time > 0)
			digits.addElement(String.valueOf(time));

		// Times under one minute get a "00" minute field: 5000 ms gives "00:05", and 500 ms
		// gives "00:00".
		while (digits.size() < 2)
			digits.addElement("00");

		StringBuffer result = new StringBuffer();
		String value;

		for (int i = digits.size() - 1; i >= 0; i--) {
			value = (String) digits.elementAt(i);
			int length = value.length();
			if (value.length() < 2) {
				for (int j = 2 - length; j > 0; j--)
					value = "0" + value;
			}
			result.append(value);
			if (i > 0)
				result.append(':');
		}
		// The millisecond part is padded to three digits, so 1005 ms with millis on gives
		// "00:01.005".
		if (includeMillis)
			result.append('.').append(String.valueOf(1000 + decimal).substring(1));

		return result.toString();
	}

	/**
	 * Returns the value of the first argument raised to the power
	 * of the second argument.
	 *
	 * @param       x the base.
	 * @param       n the exponent.
	 * @return      the value <code>x<sup>n</sup></code>.
	 */
	public static long pow(int x, int n) {
		// Any power of 0 returns 0, including when n is 0.
		if (x == 0)
			return 0;
		if (n < 0)
			throw new IllegalArgumentException();
		if (n == 0)
			return 1;
		long result = 1;
		for (int i = 0; i < n; i++)
			result *= x;
		return result;
	}

	/**
	 * 将播放器上当前播放的毫秒数格式化成 1`2``分钟 ,秒格式化时当不大于9时补零，大于9时不需要补零。
	 * @param millTime
	 * @return
	 */
	public static String formateMillTime(int millTime){
		// 75000 ms gives "1'15", and 65000 gives "1'05". Minutes are never wrapped into hours.
		int curMins = millTime / 60000;
		int curSecs = (millTime / 1000) % 60;

		String timeStr = "";
		if(curSecs > 9)
			timeStr = curMins + "'" + curSecs;
		else
			timeStr = curMins + "'0" + curSecs;
		return timeStr;
	}


	/**
	 * Returns 0 when parsing fails.
	 */
	public static long date2long(String datestr,String format){
		long l=0;
		try {

			SimpleDateFormat sdf=new SimpleDateFormat(format);
			Date date=null;
			date=sdf.parse(datestr);
			l=date.getTime();
		} catch (Exception e) {
		}
		return l;
	}

	public static String long2date(long datelong,String format){
		SimpleDateFormat sdf=new SimpleDateFormat(format);//yyyy-MM-dd
		Date date=new Date();
		date.setTime(datelong);
		return sdf.format(date);
	}
}
