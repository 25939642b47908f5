/*
 * Plain mutable holder for Twitter profile data, filled field by field and passed through
 * TwitterResponse.onTwitterProfileReceived.
 */
package com.galrivex.zamroo.socialsigin;

public class TwitterUser {
  public String name;
  public String pictureUrl;
  public String bannerUrl;
  public String language;
  public String email;
  public String description;
  public long id;
}
