// Stand-in for the Creative SDK image editor's client credentials: a sign-in service, not
// rebuilt. The Application implements it to hand the SDK its credentials.
package com.aviary.android.feather.sdk;

public interface IAviaryClientCredentials {
	String getClientID();

	String getClientSecret();

	String getBillingKey();
}
