// Stand-in for the MobFox ad SDK, which can't be had here: a plain banner view with no ad network
// behind it. Each request it makes (on resume) finds no ad, and it tells its listener so.
package com.mobfox.sdk;

import android.content.Context;
import android.view.View;

public class MobFoxView extends View {
	private BannerListener bannerListener;

	public MobFoxView(final Context context, final String publisherId, final Mode mode, final boolean includeLocation,
			final boolean animation) {
		super(context);
	}

	public void setBannerListener(final BannerListener listener) {
		this.bannerListener = listener;
	}

	/** Starts requesting ads; with no ad network, the request finds none. */
	public void resume() {
		if (bannerListener != null) {
			bannerListener.noAdFound();
		}
	}

	/** Stops requesting ads. */
	public void pause() {
	}
}
