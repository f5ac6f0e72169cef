// Stand-in for Facebook Audience Network's Ad (not served here): an ad this SDK loads.
package com.facebook.ads;

public interface Ad {
}
