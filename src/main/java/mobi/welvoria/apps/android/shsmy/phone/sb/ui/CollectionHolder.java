/*
 * Keeps a reference to one Sb_mycollection activity and has no behaviour of its own.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

public final class CollectionHolder {
    final Sb_mycollection collection;

    CollectionHolder(Sb_mycollection collection) {
        this.collection = collection;
    }

}
