// Stand-in for the ad service's ad request, as built by d.
package com.google.android.gms.ads;

public final class c
{
}
