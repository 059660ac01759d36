// Stand-in for the Audience Network SDK (an ad service, not rebuilt): an ad, as its listeners see it.
package com.facebook.ads;

/**
 * Declares no methods, unlike the Audience Network Ad, which has getPlacementId and destroy.
 */
public interface Ad {
}
