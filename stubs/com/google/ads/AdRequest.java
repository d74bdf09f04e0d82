// Stand-in for the old AdMob SDK's AdRequest: an empty request, as no ad service is reached.
package com.google.ads;

public class AdRequest {
}
