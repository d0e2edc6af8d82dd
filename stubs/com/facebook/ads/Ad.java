/* Stand-in for the Facebook Audience Network's ad, which is not rebuilt here. */
package com.facebook.ads;

public interface Ad {
}
