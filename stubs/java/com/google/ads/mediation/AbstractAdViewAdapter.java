// Stand-in for the Google Mobile Ads SDK (can't be had here): the mediation adapter base class.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
