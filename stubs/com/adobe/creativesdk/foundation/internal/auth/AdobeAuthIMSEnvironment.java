// Stand-in for the Adobe Creative SDK's sign-in environments: a sign-in service, not rebuilt.
package com.adobe.creativesdk.foundation.internal.auth;

public enum AdobeAuthIMSEnvironment {
	AdobeAuthIMSEnvironmentProductionUS
}
