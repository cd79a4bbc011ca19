/*
 * Checked exception with no state of its own; CommandHandler.execute lets it reach the caller but
 * swallows every other failure.
 */
package com.renvitro.service.server;

public class NetTimeoutException extends Exception {

	private static final long serialVersionUID = 1L;

}
