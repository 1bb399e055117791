// Stand-in for Amazon In-App Purchasing (its first SDK is served by no registry, and the Amazon store and sign-in cannot run here).
package com.amazon.inapp.purchasing;

public class ItemDataResponse {
}
