/*
 * Callback contract reporting Google sign-in results, failures with an error message, and
 * sign-out.
 */
package com.galrivex.zamroo.socialsigin;

public interface GoogleListener {
  void onGoogleAuthSignIn(String key, String name);

  void onGoogleAuthSignInFailed(String error);
  void onGoogleAuthSignOut();
}
