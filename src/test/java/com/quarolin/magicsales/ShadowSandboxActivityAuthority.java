package com.quarolin.magicsales;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android 15 asks the package manager whether an activity started inside another (LocalActivityManager,
 * as HomeActivity's tabs are) belongs to the SDK sandbox, a call Robolectric's package manager lacks:
 * none does here. Named in robolectric.properties.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
