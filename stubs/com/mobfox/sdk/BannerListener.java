// Stand-in for the MobFox ad SDK, which can't be had here: only what this game calls.
package com.mobfox.sdk;

/** Told what became of the banner's ad requests. */
public interface BannerListener {
	void adClicked();

	void bannerLoadFailed(RequestException cause);

	void bannerLoadSucceeded();

	void noAdFound();
}
