/* Stand-in for the Facebook Audience Network's error, which is not rebuilt here. */
package com.facebook.ads;

public class AdError {
}
