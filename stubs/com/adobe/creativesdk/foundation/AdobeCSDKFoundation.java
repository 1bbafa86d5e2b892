// Stand-in for the Adobe Creative SDK foundation: a sign-in service, not rebuilt. Initialising it
// does nothing.
package com.adobe.creativesdk.foundation;

import android.content.Context;

import com.adobe.creativesdk.foundation.internal.auth.AdobeAuthIMSEnvironment;

public class AdobeCSDKFoundation {
	public static void initializeCSDKFoundation(Context context, AdobeAuthIMSEnvironment environment) {
	}
}
