// Stand-in for the MobFox ad SDK, which can't be had here: only what this game calls.
package com.mobfox.sdk;

/** Why a banner request failed. */
public class RequestException extends Exception {
	public RequestException(final String message) {
		super(message);
	}
}
