package com.telrilix.objects;

/**
 * An entry of the home screen's folders. The splash classes only declare lists of it.
 */
public class HomeObject {
}
