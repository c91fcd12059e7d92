/*
 * Stand-in for Facebook's ad service (no network): an ad, as its listener l is told about it.
 */
package com.facebook.ads;

public interface a
{
}
