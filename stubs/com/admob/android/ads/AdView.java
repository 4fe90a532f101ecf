/*
 * Stand-in for AdMob's old banner (an ad service, not rebuilt): a plain view that fetches and shows
 * no ads; the game shows and hides it with setVisibility.
 */
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private int mRequestInterval;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setRequestInterval(final int pRequestInterval) {
		this.mRequestInterval = pRequestInterval;
	}

	public void requestFreshAd() {
	}
}
