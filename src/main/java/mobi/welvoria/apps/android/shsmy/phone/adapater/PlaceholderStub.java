/*
 * Declares an empty package-private class with no fields or methods.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

class PlaceholderStub{}
