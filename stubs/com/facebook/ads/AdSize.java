// Stand-in for the Facebook ad SDK's banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
