// Stand-in for the MobFox ad SDK, which can't be had here: only what this game calls.
package com.mobfox.sdk;

/** How ads are requested. */
public enum Mode { LIVE }
