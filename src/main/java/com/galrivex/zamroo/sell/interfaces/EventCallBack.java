/*
 * Receives the outcome of an ad upload: response text, a tag, the request fields and image paths.
 */
package com.galrivex.zamroo.sell.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public interface EventCallBack {
    void  onNetworkTaskCompletion(String response, String tag, HashMap<String, String> params,
                                  ArrayList<String> getImagePath);
    void refreshAppData();
}
