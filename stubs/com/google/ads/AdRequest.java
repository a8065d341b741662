// Stand-in for the ad SDK's AdRequest: the ad service is not rebuilt, so a request carries nothing.
package com.google.ads;

public class AdRequest {

	public AdRequest() {
	}
}
