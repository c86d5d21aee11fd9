// Stand-in for the ad service's request builder: a() builds a request.
package com.google.android.gms.ads;

public final class d
{
	public c a()
	{
		return new c();
	}
}
