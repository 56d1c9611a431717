/*
 * Thread that, once started, calls fetchUserInfo on its WendaService off the caller's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

class RefreshThread extends Thread {

    final WendaService service;

    RefreshThread(WendaService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        service.fetchUserInfo();
    }
}
