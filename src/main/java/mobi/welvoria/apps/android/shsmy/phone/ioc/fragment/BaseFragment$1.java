/*
 * Declares an empty package-private class whose only member is a no-argument constructor.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

class BaseFragment$1 {
    BaseFragment$1() {
    }
}
