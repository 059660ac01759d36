// Stand-in for the Audience Network SDK (an ad service, not rebuilt): the error an ad listener may be told of.
package com.facebook.ads;

/**
 * Carries no code or message, unlike the SDK's AdError, which has getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
