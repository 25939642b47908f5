package com.galrivex.zamroo.utils;

/**
 * Alert helper held by HomePage; HomePage calls no method on it.
 */
public class AlertDialogManager {
}
