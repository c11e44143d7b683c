// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.util;

public enum HorizontalAlign { LEFT, CENTER, RIGHT }
