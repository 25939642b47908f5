/*
 * Callback contract reporting Facebook sign-in success with id and token, failure, or sign-out.
 */
package com.galrivex.zamroo.socialsigin;

public interface FacebookListener {
  void onFbSignInSuccess(String id, String token);

  void onFBSignOut();

  void onFbSignInFail(String error);
}
