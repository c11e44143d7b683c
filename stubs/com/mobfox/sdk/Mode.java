// Stand-in for the MobFox ad SDK, which can't be had here: only what this game calls.
package com.mobfox.sdk;

/** Whether ads are requested for real or as tests. */
public enum Mode { LIVE, TEST }
