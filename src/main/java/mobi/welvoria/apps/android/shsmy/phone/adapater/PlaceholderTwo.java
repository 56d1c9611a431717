/*
 * An empty package-private class that declares no fields or methods.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

class PlaceholderTwo {

}
