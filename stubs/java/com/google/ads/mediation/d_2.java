// Stand-in for the Google Mobile Ads SDK (can't be had here): a mediation class, named only as a parameter type.
package com.google.ads.mediation;

public class d_2 {
}
