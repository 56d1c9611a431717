/*
 * Thread that, once started, calls fetchQuestionTypes on its WendaService off the caller's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

class ProcessThread extends Thread {

    final WendaService service;

    ProcessThread(WendaService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        service.fetchQuestionTypes();
    }
}
