/*
 * Callback contract for Twitter sign-in that delivers a non-null id and token key, a fetched
 * profile, or an error without details.
 */
package com.galrivex.zamroo.socialsigin;

import android.support.annotation.NonNull;

public interface TwitterResponse {
  void onTwitterProfileReceived(TwitterUser user);

  void onTwitterSignIn(@NonNull String id, @NonNull String tokenKey);

  void onTwitterError();
}
